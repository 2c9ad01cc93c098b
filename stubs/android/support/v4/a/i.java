// Stand-in for the Android support library (obfuscated android.support.v4.a): FragmentActivity, on the platform's own fragments.
package android.support.v4.a;

import android.app.Activity;
import android.app.FragmentManager;

public class i extends Activity {
    /** getSupportFragmentManager */
    public FragmentManager l_() {
        return getFragmentManager();
    }
}
