/*
 * Timed rotation animation made of a target angle, a wait, a delay, a duration, a slice count and
 * a CurveType.
 */
package com.talrilia.snake.model.level;

import com.talrilia.dunder2d.interpolation.CurveType;

public final class Rotation {

    public float angle, wait, delay;
    public float duration;
    public int slices;
    public CurveType algorithm;
}
