/*
 * Groups several already-begun Scaling instances, forwarding reset, update and tick to every
 * member and combining their state queries. The constructor rejects any member whose duration is
 * still 0, as it is on a Scaling never begun. tick lets only the first member run its own tick and
 * runs plain update on the rest. The start and listener methods throw, because those must be
 * called on each member directly.
 */
package com.talrilia.dunder2d.scaling.scale;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.interpolation.Timed;

public final class CompositeScaling implements Scalable {
    /**
     * Holds the caller's array reference as passed; index 0 has the special role in tick.
     */
    private Scaling[] scalings;

    public CompositeScaling(Scaling... scalings) {
        this.scalings = scalings;
        validateInitialized(scalings);
    }

    private static void validateInitialized(Scaling[] springs) {
        for (int i = 0; i < springs.length; i++) {
            // An exact duration of 0 counts as uninitialised, so a member begun with duration 0 is
            // rejected too. A null element throws NullPointerException here.
            if (springs[i].duration == 0f) {
                throw new IllegalArgumentException("Scalings must have been initialized before they are added to a composite scaling");
            }
        }
    }

    @Override
    public final void start(FloatTween actor, Interpolation interpolation, float value, float duration) {
        rejectDirectCall();
    }

    @Override
    public final void startDelayed(FloatTween actor, Interpolation interpolation, float value, float delay, float duration) {
        rejectDirectCall();
    }

    @Override
    public final void startAfterDelay(FloatTween actor, Interpolation interpolation, float delay) {
        rejectDirectCall();
    }

    @Override
    public final void setListener(Timed timed) {
        rejectDirectCall();
    }

    @Override
    public final void reset() {
        for (int i = 0; i < scalings.length; i++) {
            scalings[i].reset();
        }
    }

    @Override
    public final boolean tick(float delta) {
        // only the first scaling resets the shared actor
        boolean updated = scalings.length > 0 && scalings[0].tick(delta);
        // Every remaining member is updated even after an earlier one reported a change, so none
        // misses the frame's delta.
        for (int i = 1, n = scalings.length; i < n; i++) {
            Scaling spring = scalings[i];
            boolean updatedHere = spring.update(delta);
            if (updatedHere) {
                updated = true;
            }
        }
        return updated;
    }

    @Override
    public final boolean update(float deltaSeconds) {
        boolean updated = false;
        for (int i = 0; i < scalings.length; i++) {
            Scaling spring = scalings[i];
            if (spring.update(deltaSeconds)) {
                updated = true;
            }
        }
        return updated;
    }

    @Override
    public final boolean isStarted() {
        // Started as soon as any one member is started; an empty composite is never started.
        boolean started = false;
        for (int i = 0; i < scalings.length; i++) {
            if (scalings[i].started) {
                started = true;
                break;
            }
        }
        return started;
    }

    @Override
    public final boolean isActive() {
        // Active if any member is active, stopping at the first one found.
        boolean active = false;
        for (int i = 0; i < scalings.length; i++) {
            if (scalings[i].isActive()) {
                active = true;
                break;
            }
        }
        return active;
    }

    @Override
    public final boolean isComplete() {
        // Complete only when every member is complete, so an empty composite counts as complete.
        boolean complete = false;
        for (int i = 0; i < scalings.length; i++) {
            if (!scalings[i].isComplete()) {
                return complete;
            }
        }
        complete = true;
        return complete;
    }

    private static void rejectDirectCall() {
        throw new UnsupportedOperationException("This method must be invoked on each sub-scaling individually");
    }
}
