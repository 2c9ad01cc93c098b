/*
 * Direction vectors whose components Velocity multiplies by a length to get an offset.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.particle.Constants;

public enum Direction {
    DOWN(0f, -1f),
    DOWN_RIGHT(Constants.SQRT_HALF, -Constants.SQRT_HALF);

    final float dx, dy;

    Direction(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }
}
