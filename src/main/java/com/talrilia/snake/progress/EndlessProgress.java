package com.talrilia.snake.progress;

import com.talrilia.dunder2d.billing.BillingManager;
import com.talrilia.snake.theme.Unlockable;

/**
 * Purchased levels and owned products; tells whether
 * all endless levels are unlocked
 */
public final class EndlessProgress {

    /**
     * Holds individual level purchases, which ProgressManager probes by LEVEL key.
     */
    public final PurchaseSet progress;
    final BillingManager purchases;

    public EndlessProgress(PurchaseSet progress, BillingManager purchases) {
        this.progress = progress;
        this.purchases = purchases;
    }

    /**
     * Asks billing directly, so the result follows the current ownership state.
     */
    final boolean isAllUnlocked() {
        return this.purchases.isOwned(Unlockable.ALL_ENDLESS_LEVELS);
    }

}
