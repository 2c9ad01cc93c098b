/*
 * Holds two ints; pack() returns a random int that MathUtil.randomInt draws between x and y.
 */
package com.talrilia.dunder2d.util;

import com.talrilia.dunder2d.util2.MathUtil;

/** Two numbers that define a range. */
public final class IntPair {
    public final int x, y;

    public IntPair(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int pack() {
        return MathUtil.randomInt(x, y);
    }
}
