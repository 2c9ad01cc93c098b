/*
 * Plain entity that stores a public, mutable radius next to its position and particles, and adds
 * no behaviour of its own.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.units.Entity;

public final class LengthBody extends Entity {
    public float radius;

    public LengthBody(AbsVector spot, Particle[] parts, float radius) {
        super(spot, parts);
        this.radius = radius;
    }
}
