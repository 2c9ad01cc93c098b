// Stand-in for the Android support library (appcompat-v7): AppCompatActivity, an Activity with its delegate.
package android.support.v7.app;

import android.app.Activity;

/**
 * Extends Activity directly, unlike appcompat's AppCompatActivity, which extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
    private AppCompatDelegate delegate;

    /** getDelegate */
    public AppCompatDelegate f() {
        if (delegate == null) delegate = new AppCompatDelegate(this);
        return delegate;
    }
}
