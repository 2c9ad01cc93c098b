/*
 * What BillingController needs from a sellable item: its id, SKUs, subscription flag and startup
 * purchase lookup.
 */
package com.talrilia.dunder2d.billing;

import java.util.List;

public interface Product {
    ProductId getProductId();
    List<String> getSkus();
    String getPrimarySku();
    String getFallbackSku();
    boolean isSubscription();
    ProductPurchase resolvePurchase(PurchaseStore store);
}
