/*
 * Abstract sized entity that takes its two tweens from a Span. The span's start becomes the
 * inherited size tween, and its end is kept as end. startPoint and endPoint hand out these two
 * tweens, and getBody returns the fixed color.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.k.color.ColorSource;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.units.SizedEntity;
import com.talrilia.snake.render.Span;

public abstract class BaseBody extends SizedEntity implements RigidBody {
    public final FloatTween end;
    public final ColorSource color;

    BaseBody(Vec2 spot, Particle[] parts, Span span, ColorSource color) {
        super(spot, parts, span.start);
        this.end = span.end;
        this.color = color;
    }

    @Override
    public final FloatTween startPoint() {
        return this.size;
    }

    @Override
    public final FloatTween endPoint() {
        return this.end;
    }

    /**
     * Runs the inherited invoke first and then also resets the end tween, so both span tweens are
     * covered.
     */
    @Override
    public void invoke() {
        super.invoke();
        this.end.reset();
    }

    @Override
    public final ColorSource getBody() {
        return this.color;
    }
}
