/*
 * Holds a center vector, a two-color source and a path tween. Construction immediately starts a
 * tween move of the center with offset -0.45, lasting 0.8, using sineOut.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.g.geometry.Vec2;

public final class OrbitTracker {
    public final Vec2 center;
    public final float limit;
    public final TwoColorSource color;
    public final PathTween tween;

    public OrbitTracker(Vec2 position, TwoColorSource color) {
        this.center = position;
        this.limit = -0.99969995F;
        this.color = color;
        tween = new PathTween();
        setOffset(-0.45F);
    }

    /** Move to the specified offset. */
    public final void setOffset(float offset) {
        // Each call hands the same shared center vector to moveTo with 0 and the new offset.
        tween.moveTo(center, 0, offset,
                0.8F, Easing.sineOut);
    }
}
