/*
 * A subscription with two SKUs: the primary is checked for ownership and offered first, and
 * ProductCatalog.resolveSku offers the fallback once the primary is in the store. Both SKUs are
 * sent for details.
 */
package com.talrilia.dunder2d.billing;

import java.util.Arrays;
import java.util.List;

public final class SubscriptionProduct implements Product {
    private final ProductId productId;
    private final String primarySku;
    private final String fallbackSku;

    public SubscriptionProduct(ProductId productId, String primarySku, String fallbackSku) {
        this.productId = productId;
        this.primarySku = primarySku;
        this.fallbackSku = fallbackSku;
    }

    @Override
    public final ProductId getProductId() {
        return this.productId;
    }

    @Override
    public final List<String> getSkus() {
        return Arrays.asList(this.primarySku, this.fallbackSku);
    }

    @Override
    public final String getPrimarySku() {
        return this.primarySku;
    }

    @Override
    public final String getFallbackSku() {
        return this.fallbackSku;
    }

    @Override
    public final boolean isSubscription() {
        return true;
    }

    @Override
    public final ProductPurchase resolvePurchase(PurchaseStore store) {
        // Only the fallback SKU is looked up, so connect consumes a fallback entry still in the
        // store, while a primary entry never produces a ProductPurchase here.
        com.android.billingclient.api.h recentPurchase = store.findPurchaseById(this.fallbackSku);
        return recentPurchase != null ? new ProductPurchase(this.productId, recentPurchase) : null;
    }
}
