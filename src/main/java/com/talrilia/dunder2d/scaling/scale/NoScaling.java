/*
 * Null-object Scalable. Every start, reset and listener call does nothing, update and tick report
 * no change, and it is never started or active. isComplete returns true, so a completion check
 * passes at once.
 */
package com.talrilia.dunder2d.scaling.scale;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.interpolation.Timed;

public enum NoScaling implements Scalable {
    /**
     * Single shared instance that holds no state.
     */
    INSTANCE;

    @Override
    public final void start(FloatTween actor, Interpolation lerp, float value, float period) {
    }

    @Override
    public final void startDelayed(FloatTween actor, Interpolation lerp, float value, float delay, float period) {
    }

    @Override
    public final void startAfterDelay(FloatTween actor, Interpolation lerp, float delay) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean update(float deltaSeconds) {
        return false;
    }

    @Override
    public final boolean tick(float delta) {
        return false;
    }

    @Override
    public final boolean isStarted() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final void setListener(Timed timed) {
    }
}
