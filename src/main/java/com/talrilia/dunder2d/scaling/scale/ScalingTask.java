/*
 * Pairs one FloatTween with one Scalable and forwards start calls and ticks, supplying the stored
 * actor so callers need not pass it. update does not touch the scaling at all: it passes the delta
 * straight to the actor's setTarget. tick runs the scaling, which for a Scaling resets the actor
 * and then applies its interpolation.
 */
package com.talrilia.dunder2d.scaling.scale;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Maybe;

public final class ScalingTask {
    public static final Maybe<ScalingTask> pool = Maybe.empty();
    public FloatTween actor;
    public Scalable scaling;

    public ScalingTask(FloatTween actor, Scalable scaling) {
        this.actor = actor;
        this.scaling = scaling;
    }

    public final void start(Interpolation lerp, float value, float period) {
        scaling.start(actor, lerp, value, period);
    }

    public final void startDelayed(Interpolation lerp, float value, float delay, float period) {
        scaling.startDelayed(actor, lerp, value, delay, period);
    }

    public final void update(float delta) {
        actor.setTarget(delta);
    }

    public final void tick(float delta) {
        // The scaling's boolean result is discarded.
        scaling.tick(delta);
    }
}
