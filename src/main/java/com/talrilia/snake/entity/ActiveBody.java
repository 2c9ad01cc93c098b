/*
 * Abstract base body that keeps a collision listener and reports itself to that listener through
 * onContactBegin on every state change.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.k.color.ColorSource;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.render.Span;

public abstract class ActiveBody extends BaseBody {
    final CollisionListener listener;

    public ActiveBody(AbsVector spot, Particle[] parts, Span span, ColorSource color,
                      CollisionListener listener) {
        super(spot, parts, span, color);
        this.listener = listener;
    }

    /**
     * The method is final so subclasses cannot skip the contact report, and it reports whatever
     * values the three flags have.
     */
    @Override
    public final void onStateChanged(boolean isBorn, boolean isMidDeath, boolean isDead) {
        this.listener.onContactBegin(this);
    }
}
