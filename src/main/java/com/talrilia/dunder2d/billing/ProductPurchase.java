/*
 * Pairs a product id with the billing entry found for it, as queued after a consumption in
 * connect.
 */
package com.talrilia.dunder2d.billing;

public final class ProductPurchase {
    public final ProductId productId;
    final com.android.billingclient.api.h purchase;

    ProductPurchase(ProductId productId, com.android.billingclient.api.h purchase) {
        this.productId = productId;
        this.purchase = purchase;
    }
}
