// Stand-in for the Android support library (appcompat-v7): AppCompatDelegate, which hands out the support action bar.
package android.support.v7.app;

import android.app.Activity;

public final class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** getSupportActionBar: null when the theme has no action bar. */
    public ActionBar a() {
        android.app.ActionBar bar = activity.getActionBar();
        // Wraps the platform bar in a new object on each call, while appcompat keeps one bar and
        // returns it every time.
        return bar != null ? new ActionBar(bar) : null;
    }
}
