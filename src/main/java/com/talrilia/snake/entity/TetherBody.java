/*
 * Concrete segment body that adds a fixed color and a collision listener to ShapeBody. After each
 * state change has recomputed its endpoints and heading, it reports itself to the listener.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.k.color.ColorSource;
import com.talrilia.dunder2d.g.drawing.Endpoints;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.render.Span;

public class TetherBody extends ShapeBody {
    private final ColorSource color;
    private final CollisionListener listener;

    public TetherBody(AbsVector spot, Particle[] parts, FloatTween x, FloatTween length, Endpoints points,
                      Heading heading, Span span, ColorSource colors, CollisionListener listener) {
        super(spot, parts, x, length, points, span, heading);
        this.color = colors;
        this.listener = listener;
    }

    @Override
    public final void onStateChanged(boolean isBorn, boolean isMidDeath,
                                        boolean isDead) {
        // The parent call runs first, so the listener sees the freshly placed endpoints and the
        // bounds computed from them.
        super.onStateChanged(isBorn, isMidDeath, isDead);
        this.listener.onContactBegin(this);
    }

    @Override
    public final ColorSource getBody() {
        return this.color;
    }
}
