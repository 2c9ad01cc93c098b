/*
 * Contract for time accumulators: add and consume amounts, query total, fill state and fraction,
 * and reset.
 */
package com.talrilia.dunder2d.timing;

public interface Accumulator {

    void reset();

    void add(float value);

    float getAmount();

    void consume(float amount);

    boolean isFilled();

    boolean isDrained();

    float getFraction();

    float getTotal();
}
