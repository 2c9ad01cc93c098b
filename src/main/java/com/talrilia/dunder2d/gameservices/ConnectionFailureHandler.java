/*
 * Reacts to a failed Google API client connection in one of two ways: it launches the intent
 * sender taken from result.c when result.a() returns true, or it shows an ErrorDialogFragment
 * carrying the error code. The resolvingError flag is set before either path starts, so a failure
 * that arrives while one is pending is ignored. The flag is cleared here only when launching or
 * showing throws; otherwise GameServicesManager clears it, on request code 8501 or through
 * clearResolving. When the dialog is dismissed, control returns to the hosting BaseActivity
 * through onPostInit.
 */
package com.talrilia.dunder2d.gameservices;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.os.Bundle;

import com.talrilia.dunder2d.transition2.BaseActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionFailureHandler
        implements GoogleApiClient.OnConnectionFailedListener {

    public static final class ErrorDialogFragment extends DialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The code arrives in the "dialog_error" argument written by onConnectionFailed;
            // Bundle.getInt returns 0 if that key is missing.
            int errorCode = getArguments().getInt("dialog_error");
            GoogleApiAvailability.a();
            return GoogleApiAvailability.a(getActivity(), errorCode,
                    8501, (DialogInterface.OnCancelListener) null);
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            // Any dismissal hands control back to onPostInit; the cast throws ClassCastException
            // if the host activity is not a BaseActivity.
            super.onDismiss(dialog);
            ((BaseActivity) getActivity()).onPostInit();
        }

    }

    private final BaseActivity activity;
    final GoogleApiClient client;
    /**
     * True while a resolution or error dialog is pending; it is package-private so
     * GameServicesManager can reset it.
     */
    boolean resolvingError;

    public ConnectionFailureHandler(GoogleApiClient client, BaseActivity activity) {
        this.client = client;
        this.activity = activity;

        resolvingError = false;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        // A failure that arrives while an earlier one is still being resolved is dropped without
        // any action.
        if (!resolvingError) {
            resolvingError = true;

            if (result.a()) try {
                if (result.a()) {
                    // GameServicesManager.handleActivityResult checks for request code 8501 to
                    // clear the flag and possibly call b() again.
                    activity.startIntentSenderForResult(
                            result.c.getIntentSender(),
                            8501,
                            null,
                            0,
                            0,
                            0
                    );
                }

            } catch (IntentSender.SendIntentException e) {
                // The launch failed, so the flag is cleared to let the next failure try again.
                resolvingError = false;
            }

            else {
                int errorCode = result.b;
                ErrorDialogFragment dialog = new ErrorDialogFragment();

                Bundle args = new Bundle();
                args.putInt("dialog_error", errorCode);
                dialog.setArguments(args);

                try {
                    dialog.show(activity.getFragmentManager(), "errordialog");
                } catch (IllegalStateException e) {
                    // show commits a fragment transaction, which throws IllegalStateException
                    // after the activity has saved its state; clearing the flag lets a later
                    // failure retry.
                    resolvingError = false;
                }
            }
        }
    }

}
