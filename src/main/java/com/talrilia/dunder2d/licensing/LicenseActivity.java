package com.talrilia.dunder2d.licensing;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.talrilia.dunder2d.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseActivity extends AppCompatActivity {

    /**
     * Creates the appropriate content.
     *
     * @param savedInstanceState the saved state
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        // perform the default behavior
        super.onCreate(savedInstanceState);

        // get the parameters from the intent
        final Bundle intentExtras = getIntent().getExtras();
        // All four extras must be present, and the license extra must be a serialized LicenseType.
        // Its file name chooses the asset.
        LicenseInfo license = new LicenseInfo(
                intentExtras.getString("EXTRA_THIRD_PARTY_NAME"),
                intentExtras.getString("EXTRA_THIRD_PARTY_WEBSITE_URL"),
                intentExtras.getString("EXTRA_THIRD_PARTY_COPYRIGHT"),
                (LicenseType) intentExtras.getSerializable("EXTRA_THIRD_PARTY_LICENSE"));

        // configure the support action bar (if present)
        final ActionBar maybeActionBar = f().a();
        if(maybeActionBar != null) {
            maybeActionBar.a(true);
            maybeActionBar.a(license.name + " license");
        }

        // inflate the content
        setContentView(R.layout.activity_license);
        WebView webView = (WebView) findViewById(R.id.license_content);

        // load-data into the web view
        String licenseStr = license.license.fileName;
        // For example, APACHE_2_0 gives "licenses/apache_2_0.html" in the app's assets.
        String licenseFileName = "licenses" + File.separator + licenseStr;
        String licenseText = readAsset(licenseFileName);
        // Every occurrence of each placeholder is replaced. The first argument of replaceAll is a
        // regular expression.
        licenseText = licenseText.replaceAll("PLACEHOLDER_NAME", license.name).replaceAll("PLACEHOLDER_WEBSITE_URL", license.websiteUrl).replaceAll("PLACEHOLDER_COPYRIGHT", license.copyright);
        // The text itself is loaded as the page, not as a URL.
        webView.loadData(licenseText, "text/html", "UTF-8");
    }

    /**
     * Read errors are rethrown as RuntimeException, so a missing asset stops onCreate.
     */
    private String readAsset(String name) {
        BufferedReader reader = null;
        try {

            // open the stream
            InputStream stream = this.getAssets().open(name);
            reader = new BufferedReader(new InputStreamReader(stream));

            // read the asset as a string
            String line = reader.readLine();
            StringBuilder builder = new StringBuilder();
            while (line != null) {
                // Every line gets a trailing '\n', including the last one. An empty file yields an
                // empty string.
                builder.append(line).append('\n');
                line = reader.readLine();
            }
            return builder.toString();

        } catch(IOException ioExc) {
            throw new RuntimeException(ioExc);
        } finally {
            // Errors while closing are ignored so they can't replace the returned text or the read
            // exception.
            try {
                if(reader != null) {
                    reader.close();
                }
            } catch (IOException e) {}
        }
    }

    /**
     * Called when a menu item is selected.
     *
     * @param item the selected menu item
     * @return {@code true} if consumed
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // close the activity
        finish();
        // Any selected item closes the screen and is reported as handled.
        return true;
    }
}
