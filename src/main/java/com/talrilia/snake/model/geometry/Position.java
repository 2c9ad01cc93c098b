/*
 * Holds a mutable x/y float pair and converts it to an AbsVector on demand.
 */
package com.talrilia.snake.model.geometry;

import com.talrilia.dunder2d.g.geometry.AbsVector;

public final class Position {

    public float x;
    public float y;

    public AbsVector toVector2() {
        return AbsVector.of(x, y);
    }
}
