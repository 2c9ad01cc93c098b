/*
 * Connects, checks ownership and prices, buys, reads queued purchases and disconnects.
 */
package com.talrilia.dunder2d.billing;

public interface BillingManager {
    void connect();
    boolean isOwned(ProductId productId);
    Price getPrice(ProductId productId);
    void purchase(PendingPurchase pendingRequest);
    PurchaseList getPurchaseList();
    void disconnect();
}
