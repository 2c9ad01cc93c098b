/*
 * Holds one EffectRunner for its whole life. start and getRunner return that same runner, so
 * successive batches share its lists, and update only forwards the frame time to it.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.particle.ParticleContainer;

/**
 * Owns the runner that plays removals for one group of bodies (the snake's cut segments, or the
 * level's destroyed obstacles and gates). update advances the running removals each frame.
 */
public final class EffectRunnerGroup {
    private final EffectRunner runner;

    public EffectRunnerGroup(ParticleContainer particles) {
        this.runner = new EffectRunner(particles);
    }

    /** The runner for a new batch of removals; hand it the bodies, then call its step. */
    public final EffectRunner start() {
        return runner;
    }

    public final EffectRunner getRunner() {
        return runner;
    }

    public final void update(float dt) {
        runner.update(dt);
    }
}
