/*
 * Contract for bodies that can be reset through invoke, given a movement scaling, and asked for
 * their start and end tweens, position and particles.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.scaling.scale.Scalable;
import com.talrilia.dunder2d.g.tween.FloatTween;

public interface PhysicsBody {

    void invoke();

    void setMovement(Scalable movement);

    FloatTween startPoint();

    FloatTween endPoint();

    Vec2 getPosition();

    Particle[] getParts();
}
