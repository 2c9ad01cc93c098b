/*
 * A plain holder with no logic of its own: the Set and the GameStore come from the caller and are
 * kept by reference, not copied, and probe is the only object it creates.
 */
package com.talrilia.snake.progress;

import com.talrilia.snake.storage.GameStore;

import java.util.Set;

/*
 Purchases bought in the game (such as skipped levels), each kept
 in keys and written to the store with addPurchase.
 */

public final class PurchaseSet {

    public final Set<StatKey> keys;
    public final GameStore store;
    /**
     * Shared lookup key; callers set its type and name before asking keys.
     */
    public final StatKey probe;

    public PurchaseSet(Set<StatKey> keys, GameStore store) {
        this.keys = keys;
        this.store = store;
        probe = new StatKey(null, null);
    }

}
