/*
 * Shows each billing failure as a long toast with its own string resource. Every callback posts
 * its toast through Activity.runOnUiThread, so it can be called from any thread, including the
 * billing callbacks in BillingController.
 */
package com.talrilia.dunder2d.billing;

import android.app.Activity;
import android.widget.Toast;

import com.talrilia.dunder2d.R;

public final class ErrorToaster implements BillingErrorHandler {
    /**
     * Serves both as the toast context and as the way onto the UI thread.
     */
    final Activity activity;

    public ErrorToaster(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReconnectFailed() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(ErrorToaster.this.activity,
                        R.string.error_iap_reconnect_failed,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public final void onPurchaseFailed() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(ErrorToaster.this.activity,
                        R.string.error_iap_purchase_attempt_failed,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public final void onConsumptionFailed() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(ErrorToaster.this.activity,
                        R.string.error_iap_consumption_failed,
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
