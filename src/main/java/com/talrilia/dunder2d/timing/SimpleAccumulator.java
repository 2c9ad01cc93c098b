/*
 * Accumulator with a single running total: add grows it, consume drains it without going below
 * zero, and getFraction is 1 while any total remains.
 */
package com.talrilia.dunder2d.timing;

public final class SimpleAccumulator extends AbstractAccumulator {

    private float total;

    public SimpleAccumulator() {
        reset();
    }

    @Override
    public final void reset() {
        super.reset();
        total = 0;
    }

    @Override
    public final void add(float value) {
        this.total += value;
        this.finished = true;
    }

    @Override
    public final float getTotal() {
        return total;
    }

    @Override
    public final void consume(float period) {
        // amount records the part of period the total could not cover: total 3 with period 5 gives
        // amount 2 and total 0.
        this.amount = Math.max(0, period - total);
        total = Math.max(0, total - period);
    }

    @Override
    public final float getFraction() {
        return isFilled() ? 1 : 0;
    }
}
