// Stand-in for Play Billing 1.x: BillingClientStateListener.
package com.android.billingclient.api;

public interface d {
    /** onBillingSetupFinished */
    void a(int responseCode);

    /** onBillingServiceDisconnected */
    void a();
}
