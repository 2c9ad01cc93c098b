/*
 * Carries one purchase request: the product, the callback BillingController queues on success, and
 * an optional follow-up it queues when the request ends without success.
 */
package com.talrilia.dunder2d.billing;

import com.talrilia.dunder2d.util.Maybe;

public final class PendingPurchase {
    final ProductId productId;
    final Runnable onSuccess;
    final Maybe<Runnable> followUp;

    public PendingPurchase(ProductId productId, Runnable onSuccess) {
        this.productId = productId;
        this.onSuccess = onSuccess;
        this.followUp = Maybe.empty();
    }

    public PendingPurchase(ProductId productId, Runnable onSuccess, Runnable followUp) {
        this.productId = productId;
        this.onSuccess = onSuccess;
        this.followUp = Maybe.of(followUp);
    }
}
