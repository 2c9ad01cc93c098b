/*
 * Callbacks BillingController calls on reconnect, purchase-launch and consumption failures.
 */
package com.talrilia.dunder2d.billing;

public interface BillingErrorHandler {
    void onConsumptionFailed();
    void onPurchaseFailed();
    void onReconnectFailed();
}
