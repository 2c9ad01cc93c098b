// Stand-in for Play Billing 1.x: PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface i {
    /** onPurchasesUpdated */
    void a(int responseCode, List<h> purchases);
}
