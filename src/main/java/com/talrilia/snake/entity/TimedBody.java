/*
 * Actor with a particle emitter and a scaled sprite. Once a value arrives, it switches its
 * movement to NoScaling, sends its size toward zero and starts advancing a timer. When the timer
 * finishes, the actor becomes active.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.particle.ParticleEmitter;
import com.talrilia.dunder2d.particle.ScaledSprite;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.scaling.scale.NoScaling;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.g.tween.FloatTween;

public class TimedBody extends ActorBase implements ValueListener {
    public boolean finished;
    public final ParticleEmitter emitter;
    public final Region region;

    /**
     * Advanced only while running, by the deltaTime of each updateParts call.
     */
    private Tween timer;

    /**
     * Set by onValue and cleared when the timer finishes, which stops further timer advances.
     */
    private boolean running;

    public TimedBody(AbsVector spot, FloatTween limit, ParticleEmitter emitter,
                     ScaledSprite sprite, Region region, Tween timer) {
        super(spot, new Particle[]{emitter, sprite}, limit, sprite);
        this.emitter = emitter;
        this.region = region;
        this.timer = timer;
        this.running = false;
    }

    @Override
    public final void onValue(int amount) {
        // Any value starts the countdown; a later call while running does not reset the timer.
        this.running = true;
        this.setMovement(NoScaling.INSTANCE);
        size.setTarget(0f);
    }

    @Override
    public final void updateParts(float deltaTime) {
        // The parent update runs on every call, whether or not the timer is running.
        super.updateParts(deltaTime);
        if (this.running) {
            this.timer.advance(deltaTime);
            if (this.timer.isFinished()) {
                running = false;
                active = true;
            }
        }
    }
}
