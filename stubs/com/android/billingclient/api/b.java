// Stand-in for Play Billing 1.x: BillingClient (startConnection, isReady, endConnection, queryPurchases, consumeAsync, querySkuDetailsAsync, launchBillingFlow).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class b {
    /** startConnection */
    public abstract void a(d listener);

    /** isReady */
    public abstract boolean a();

    /** endConnection */
    public abstract void b();

    /** queryPurchases */
    public abstract h.a a(String skuType);

    /** consumeAsync */
    public abstract void a(String purchaseToken, f listener);

    /** querySkuDetailsAsync */
    public abstract void a(k params, l listener);

    /** launchBillingFlow */
    public abstract int a(Activity activity, e params);

    /** BillingClient.Builder */
    public static final class a {
        /**
         * There is no build() or setListener() here, unlike Play Billing's Builder; the context
         * and listener are plain fields.
         */
        public final Context a;
        public i b;

        public a(Context context, byte unused) {
            this.a = context;
        }
    }
}
