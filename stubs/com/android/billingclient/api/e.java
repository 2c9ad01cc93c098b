// Stand-in for Play Billing 1.x: BillingFlowParams (sku, type) and its Builder.
package com.android.billingclient.api;

public final class e {
    public String a;
    public String b;

    /** BillingFlowParams.Builder: fills the params in place. */
    public static final class a {
        public final e a = new e();

        public a(byte unused) {
        }
    }
}
