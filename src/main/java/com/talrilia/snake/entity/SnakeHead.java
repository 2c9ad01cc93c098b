/*
 * Sized entity that is placed and removed through the shared animator. update sets the position
 * and heading, resets the motor tween, restores the size target and starts the animator on the
 * size. stop marks the head stopped, zeroes the motor's current value, scales the size by zero and
 * starts the animator toward zero. The movement given to the constructor must stay an
 * AngularMotion, because update casts the state to that type.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.motion.AngularMotion;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.scaling.scale.Scalable;
import com.talrilia.dunder2d.units.SizedEntity;

/**
 * Snake head that scales in when placed and scales out when stopped.
 */
public class SnakeHead extends SizedEntity {
    public final Scalable animator;
    private final float baseMass;
    private final Angle steering;
    private final FloatTween motor;
    public boolean stopped;

    public SnakeHead(
            AbsVector size,
            Particle[] drawable,
            FloatTween mass,
            Angle steering,
            FloatTween motor,
            AngularMotion movement,
            Scalable animator)
    {

        super(size, drawable, mass);
        // Read once from the tween's target so every update can restore the size target after stop
        // has shrunk it.
        baseMass = mass.target;
        this.steering = steering;
        this.motor = motor;
        this.animator = animator;
        setState(movement);
    }

    public final void update(float x, float y, float angle) {
        stopped = false;
        motor.reset();
        size.setTarget(baseMass);
        position.setPosition(x, y);
        steering.setAngle(angle);
        AngularMotion state = (AngularMotion) this.state;
        state.setAngle(angle);
        animator.start(size, Interpolation.linearFrom, 0.6f, 0.1f);
        setMovement(animator);
        // The animator is stepped once with zero elapsed time right after it is installed as the
        // movement.
        animator.update(0.0f);
    }

    public final void stop() {
        stopped = true;
        motor.current = 0.0f;
        size.scale(0f);
        animator.start(size, Interpolation.linearTo, 0.0f, 0.1f);
    }
}
