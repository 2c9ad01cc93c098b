/*
 * Actor that respawns once on demand and becomes active when it receives any value notification.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.units.Entity;

public class BodyHolder extends ActorBase implements ValueListener {
    /**
     * Starts false and is set after the first respawn, so largestSide respawns this holder at most
     * once.
     */
    private boolean spawned;
    public final Entity owner;

    public BodyHolder(Vec2 spot, Particle[] parts, FloatTween size, Particle limit, Entity owner) {
        super(spot, parts, size, limit);
        this.owner = owner;
    }

    /**
     * Only the first call respawns; every later call returns without doing anything.
     */
    public final void largestSide() {
        if (!this.spawned) {
            this.respawn();
            this.spawned = true;
        }
    }

    /**
     * The amount is ignored.
     */
    @Override
    public final void onValue(int amount) {
        this.active = true;
    }
}
