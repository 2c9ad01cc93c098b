/*
 * Entity that holds a float tween and a region, and drives the tween from two hooks: invoke resets
 * it, and any value notification sets its target to zero, whatever the amount.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.units.Entity;

public final class AnchorBody extends Entity implements ValueListener {
    public final FloatTween timer;
    public final Region region;

    public AnchorBody(Vec2 spot, Particle[] parts, FloatTween x, Region region) {
        super(spot, parts);
        // The tween arrives as the parameter x and is exposed as timer.
        this.timer = x;
        this.region = region;
    }

    @Override
    public final void invoke() {
        this.timer.reset();
    }

    @Override
    public final void onValue(int amount) {
        this.timer.setTarget(0f);
    }
}
