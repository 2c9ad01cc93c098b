// Stand-in for the Android support library (obfuscated android.support.v4.a): DialogFragment, on the platform's own DialogFragment.
package android.support.v4.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class g extends DialogFragment {
    /** mArguments */
    public Bundle p;

    /** onCreateDialog */
    public Dialog c() {
        return super.onCreateDialog(null);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        p = getArguments();
        return c();
    }

    /** setArguments */
    public void e(Bundle args) {
        p = args;
        setArguments(args);
    }

    /** getActivity */
    public final Activity h() {
        return getActivity();
    }

    /** show */
    public void a(FragmentManager manager, String tag) {
        show(manager, tag);
    }
}
