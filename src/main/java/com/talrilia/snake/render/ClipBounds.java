/*
 * A Value whose get picks a y from two points and clamps it through ClampedValue against the
 * viewport, using a small negative epsilon.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.o.value.ClampedValue;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.viewport.Viewport;

public final class ClipBounds implements Value {
    private final Viewport bounds;

    /**
     * Starts true; for a first y of 2 and a second y of 1, get clamps 1 when set and 2 when
     * cleared.
     */
    public boolean useMin;

    private final float epsilon;

    private final Vec2 first;
    private final Vec2 second;

    public ClipBounds(Viewport window,
                      Vec2 first,
                      Vec2 second) {
        this.bounds = window;
        this.epsilon = -0.0001F;
        this.first = first;
        this.second = second;
        this.useMin = true;
    }

    @Override
    public final float get() {
        float y = useMin ? Math.min(first.getY(), second.getY()) : first.getY();
        return ClampedValue.clamp(y, bounds, epsilon);
    }
}
