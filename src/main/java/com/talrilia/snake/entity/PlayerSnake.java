/*
 * Player body type that adds nothing to ActiveBody: its one constructor passes size, drawable
 * particles, span, color and collision listener straight to the ActiveBody constructor.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.k.color.ColorSource;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.render.Span;

public final class PlayerSnake extends ActiveBody {
    public PlayerSnake(AbsVector size,
                       Particle[] drawable,
                       Span span,
                       ColorSource color,
                       CollisionListener contactMonitor)
    {

        super(size, drawable, span, color, contactMonitor);
    }
}
