// Stand-in for Play Billing 1.x: BillingClientImpl with no store behind it. It answers unpaid: nothing is owned, no product has details, and every purchase flow ends unpaid (USER_CANCELED). Only a test's own call adds a purchase, through c.purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class c extends b {
    /** Response codes of BillingClient.BillingResponse. */
    static final int OK = 0, USER_CANCELED = 1, SERVICE_DISCONNECTED = -1, ITEM_NOT_OWNED = 8;

    /** Purchases the store holds: empty unless a test adds one. */
    public static final List<h> purchases = Collections.synchronizedList(new ArrayList<h>());

    private final i purchasesListener;
    private boolean ready;

    public c(Context context, i purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    @Override
    public void a(d listener) {
        // Ready at once, with the callback made on the calling thread; Play Billing connects to
        // the store service asynchronously.
        ready = true;
        listener.a(OK);
    }

    @Override
    public boolean a() {
        return ready;
    }

    @Override
    public void b() {
        ready = false;
    }

    @Override
    public h.a a(String skuType) {
        if (!ready) return new h.a(SERVICE_DISCONNECTED, null);
        synchronized (purchases) {
            return new h.a(OK, new ArrayList<>(purchases));
        }
    }

    @Override
    public void a(String purchaseToken, f listener) {
        synchronized (purchases) {
            for (int n = 0; n < purchases.size(); n++)
                if (purchases.get(n).b().equals(purchaseToken)) {
                    purchases.remove(n);
                    listener.a(OK);
                    return;
                }
        }
        listener.a(ITEM_NOT_OWNED);
    }

    @Override
    public void a(k params, l listener) {
        listener.b(ready ? OK : SERVICE_DISCONNECTED, new ArrayList<j>());
    }

    @Override
    public int a(Activity activity, e params) {
        if (!ready) return SERVICE_DISCONNECTED;
        // The cancel reaches the listener before this returns; Play Billing shows a purchase
        // screen first.
        purchasesListener.a(USER_CANCELED, null);
        return OK;
    }
}
