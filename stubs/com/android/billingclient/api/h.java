// Stand-in for Play Billing 1.x: Purchase (original JSON, signature, sku, token) and h.a, PurchasesResult.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class h {
    /** getOriginalJson */
    public final String a;
    /** getSignature */
    public final String b;
    private final JSONObject json;

    public h(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.json = new JSONObject(originalJson);
    }

    /** getSku */
    public String a() {
        return json.optString("productId");
    }

    /** getPurchaseToken */
    public String b() {
        return json.optString("purchaseToken");
    }

    /** Purchase.PurchasesResult */
    public static final class a {
        public final List<h> a;
        public final int b;

        a(int responseCode, List<h> purchases) {
            this.b = responseCode;
            this.a = purchases;
        }
    }
}
