// Stand-in for the Android support library (appcompat-v7): AppCompatActivity, a FragmentActivity with its delegate.
package android.support.v7.app;

import android.support.v4.a.i;

public class AppCompatActivity extends i {
    private AppCompatDelegate delegate;

    /** getDelegate */
    public AppCompatDelegate f() {
        if (delegate == null) delegate = new AppCompatDelegate(this);
        return delegate;
    }
}
