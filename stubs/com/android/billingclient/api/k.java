// Stand-in for Play Billing 1.x: SkuDetailsParams (type, skus) and its Builder.
package com.android.billingclient.api;

import java.util.List;

public final class k {
    public String a;
    public List<String> b;

    /** SkuDetailsParams.Builder: fills the params in place. */
    public static final class a {
        public final k a = new k();

        public a(byte unused) {
        }
    }
}
