// Stand-in for Play Billing 1.x: SkuDetails, holding the parsed JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class j {
    public final JSONObject a;

    public j(String originalJson) throws JSONException {
        this.a = new JSONObject(originalJson);
    }
}
