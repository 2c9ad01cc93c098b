package com.talrilia.dunder2d.timing;

/**
 * Generic base that allows polymorphic accumulator operations.
 */
public abstract class AbstractAccumulator implements Accumulator {

    public float amount;
    boolean finished;

    /**
     * Subclasses must call this to clear amount and finished.
     */
    @Override
    public void reset() {
        amount = 0;
        finished = false;
    }

    @Override
    public final float getAmount() {
        return amount;
    }

    @Override
    public final boolean isFilled() {
        // Filled exactly while getTotal() is positive; finished plays no part.
        return getTotal() > 0;
    }

    @Override
    public final boolean isDrained() {
        return !isFilled();
    }
}
