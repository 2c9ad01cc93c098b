/*
 * Particle initializer that places each new particle on a circle around the magnet, at a random
 * angle, with the magnet's height as the radius.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.k.particle.ParticleInitializer;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.util2.MathUtil;

public final class PointSampler implements ParticleInitializer {
    private final Magnet magnet;

    public PointSampler(Magnet magnet) {
        this.magnet = magnet;
    }

    @Override
    public final void initialize(Vec2 particle) {
        // The random angle lies between Angles.STRAIGHT_ANGLE and 6.2831855, which is two pi.
        float angle = MathUtil.randomFloat(Angles.STRAIGHT_ANGLE, 6.2831855f);
        float height = this.magnet.getHeight();
        float dx = (float) (Math.cos(angle) * height);
        // The fixed 0.02 shifts every particle slightly upward from the circle.
        float dy = (float) (height * Math.sin(angle)) + 0.02f;
        Vec2 position = this.magnet.getPosition();
        particle.setPosition(dx + position.getX(), dy + position.getY());
    }
}
