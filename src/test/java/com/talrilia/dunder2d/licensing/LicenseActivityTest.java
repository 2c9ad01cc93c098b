package com.talrilia.dunder2d.licensing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talrilia.dunder2d.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {
    @Test
    public void showsTheLicencePageWithItsPlaceholdersFilled() {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), LicenseActivity.class)
                .putExtra("EXTRA_THIRD_PARTY_NAME", "Some Font")
                .putExtra("EXTRA_THIRD_PARTY_WEBSITE_URL", "https://fonts.example")
                .putExtra("EXTRA_THIRD_PARTY_COPYRIGHT", "Copyright 2014 Someone")
                .putExtra("EXTRA_THIRD_PARTY_LICENSE", LicenseType.SIL_OPEN_FONT_LICENSE_1_1);
        final LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class, intent).setup().get();

        // getLastLoadData gives the data of the most recent loadData call, which here is the page
        // as it stands once setup has finished.
        final String page = shadowOf((WebView) activity.findViewById(R.id.license_content)).getLastLoadData().data;
        assertTrue(page.contains("<h3>Some Font</h3>"));
        assertTrue(page.contains("https://fonts.example") && page.contains("Copyright 2014 Someone"));
        assertTrue(page.contains("SIL Open Font License"));
        assertFalse(page.contains("PLACEHOLDER"));
    }
}
