/*
 * Head segment that adds a controller, clip bounds, timer tween, accumulator and particle spawner
 * to SnakeSegment, all held as public fields for other code to use. The heading lives in the
 * AngularMotion state: setSpeed writes that state's angle and largestSide reads it back, so the
 * wall sides reflect the head by reading and then writing the same value. invoke runs the
 * segment's own behaviour first and then resets the timer. launch spawns particles at the head.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.ColorSource;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.motion.AngularMotion;
import com.talrilia.dunder2d.motion.FollowPoint;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.render.ClipBounds;
import com.talrilia.snake.render.Charger;
import com.talrilia.snake.render.Span;

/**
 * Snake head segment.
 */
public final class SnakeHeadPlayer extends SnakeSegment {
    public final Accumulator bodyShape;
    public final Charger controller;
    public final ClipBounds input;
    public final FloatTween timer;
    public float scale;
    public final ParticleSystem spawner;

    public SnakeHeadPlayer(Vec2 position,
                           Particle[] drawable,
                           Span span,
                           Angle steering,
                           ColorSource color,
                           CollisionListener collisions,
                           Charger controller,
                           ClipBounds input,
                           FloatTween timer,
                           Accumulator bodyShape,
                           ParticleSystem spawn)
    {

        // The head always passes false for bounce to the segment constructor.
        super(position, drawable, span, steering, color, false, collisions);
        this.controller = controller;
        this.input = input;
        this.timer = timer;
        scale = 1.0f;
        this.bodyShape = bodyShape;
        spawner = spawn;
    }

    @Override
    public final void invoke() {
        super.invoke();
        timer.reset();
    }

    public final void setSpeed(float speed) {
        // Casts without a check, so the state must be an AngularMotion or this throws
        // ClassCastException.
        AngularMotion state = (AngularMotion) this.state;
        state.setAngle(speed);
    }

    public final float largestSide() {
        AngularMotion state = (AngularMotion) this.state;
        return state.getAngle().angle;
    }

    public final void launch() {
        // The FollowPoint is given the head's own position object rather than a copy.
        spawner.spawn(position, new FollowPoint(position));
    }
}
