/*
 * Keeps the billing entries and the detail entries as two lists shared between the billing
 * callbacks and the lookups of BillingController and ProductCatalog. Every non-private method is
 * synchronized on the store, so a lookup and a list swap or edit never interleave.
 */
package com.talrilia.dunder2d.billing;

import java.util.ArrayList;
import java.util.List;

final class PurchaseStore {
    private List<com.android.billingclient.api.h> purchases = new ArrayList<>();
    private List<com.android.billingclient.api.j> details = new ArrayList<>();

    /**
     * Keeps the given list itself, not a copy, so later addPurchase and removePurchase calls
     * change the caller's list.
     */
    synchronized final void setPurchases(List<com.android.billingclient.api.h> purchases) {
        this.purchases = purchases;
    }

    synchronized final void setDetails(List<com.android.billingclient.api.j> details) {
        this.details = details;
    }

    /**
     * Matches the string under "productId" in the detail's a field; the first match wins, and no
     * match returns null.
     */
    synchronized final com.android.billingclient.api.j findDetailsById(String productId) {
        for (com.android.billingclient.api.j detail : this.details)
            if (detail.a.optString("productId").equals(productId))
                return detail;
        return null;
    }

    synchronized final com.android.billingclient.api.h findPurchaseById(String productId) {
        int index = this.indexOfPurchase(productId);
        return index >= 0 ? this.purchases.get(index) : null;
    }

    synchronized final void addPurchase(com.android.billingclient.api.h purchase) {
        this.purchases.add(purchase);
    }

    /**
     * Removes only the first entry whose a() equals the id; a missing id is ignored.
     */
    synchronized final void removePurchase(String productId) {
        int index = this.indexOfPurchase(productId);
        if (index >= 0)
            this.purchases.remove(index);
    }

    /**
     * Not synchronized itself; it is called only from findPurchaseById and removePurchase, which
     * already hold the lock.
     */
    private int indexOfPurchase(String productId) {
        for (int i = 0; i < this.purchases.size(); i++) {
            com.android.billingclient.api.h purchase = this.purchases.get(i);
            if (purchase.a().equals(productId))
                return i;
        }
        return -1;
    }
}
