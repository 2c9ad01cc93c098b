// Stand-in for Google Play services common: GoogleApiAvailability (getInstance, getErrorDialog).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    /** getInstance */
    public static GoogleApiAvailability a() {
        return INSTANCE;
    }

    /** getErrorDialog: a plain dialog naming the error code. */
    public static Dialog a(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        // requestCode is ignored and the dialog has no button, while the real dialog offers one to
        // resolve the error.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setOnCancelListener(cancelListener)
                .create();
    }
}
