/*
 * A single-SKU, non-subscription product: its one SKU is the primary, the fallback and the only
 * entry sent for details. resolvePurchase returns null, so BillingController never consumes it
 * during connect.
 */
package com.talrilia.dunder2d.billing;

import java.util.Collections;
import java.util.List;

public final class InAppProduct implements Product {
    private final ProductId productId;
    private final String sku;

    public InAppProduct(ProductId productId, String sku) {
        this.productId = productId;
        this.sku = sku;
    }

    @Override
    public final ProductId getProductId() {
        return this.productId;
    }

    @Override
    public final List<String> getSkus() {
        return Collections.singletonList(this.sku);
    }

    @Override
    public final String getPrimarySku() {
        return this.sku;
    }

    @Override
    public final String getFallbackSku() {
        return this.sku;
    }

    @Override
    public final boolean isSubscription() {
        return false;
    }

    /**
     * Returning null keeps this product out of the startup list built in connect.
     */
    @Override
    public final ProductPurchase resolvePurchase(PurchaseStore store) {
        return null;
    }
}
