// Stand-in for Play Billing 1.x: ConsumeResponseListener.
package com.android.billingclient.api;

public interface f {
    /** onConsumeResponse */
    void a(int responseCode);
}
