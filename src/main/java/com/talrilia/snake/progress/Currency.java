/*
 * Holds an integer amount, exposes it as an IntSource value, and writes the new total to the store
 * on every add.
 */
package com.talrilia.snake.progress;

import com.talrilia.dunder2d.util.IntSource;
import com.talrilia.snake.storage.GameStore;

/*
  Counter that is saved to the store whenever it changes.
 */

public final class Currency implements IntSource {

    public int amount;
    public final GameStore store;

    public Currency(int startingAmount, GameStore store) {
        amount = startingAmount;
        this.store = store;
    }

    /**
     * False for zero and for negative amounts.
     */
    public final boolean hasAny() {
        return amount > 0;
    }

    /**
     * Any delta is applied, including a negative one, and the store receives the new total rather
     * than the delta.
     */
    public final void add(int delta) {
        amount = amount + delta;
        store.saveCounter(amount);
    }

    @Override
    public final int getValue() {
        return amount;
    }

}
