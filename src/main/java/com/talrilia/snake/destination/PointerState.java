package com.talrilia.snake.destination;

import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.timing.Accumulator;

/** Represents a pointer's state. */
public final class PointerState implements ValueListener {
    final PowerupType item;
    final Accumulator accumulator;
    public final SegmentMover mover;
    public final PointerEffect effect;

    /** Current state. */
    ActivityState state;
    /** Last recorded progress. Used for lost sound checks. */
    float lastProgress;

    /** Constructor. */
    PointerState(PowerupType item, Accumulator accumulator, SegmentMover mover,
                 PointerEffect effect) {
        this.item = item;
        this.accumulator = accumulator;
        this.mover = mover;
        this.effect = effect;
        setState(ActivityState.INACTIVE_IMMOBILE);
        this.lastProgress = 0;
    }

    /**
     * All state changes go through here so that mover.state2.phase always matches state.
     */
    final void setState(ActivityState state) {
        this.state = state;
        mover.state2.state = state;
    }

    /**
     * Listener handler for pointer tweens.
     */
    @Override
    public final void onValue(int value) {
        // Tag 1 comes from the move in and tag 2 from the move out. Other values are ignored.
        if (value == 1) {
            // Moving in.
            setState(ActivityState.ACTIVE_REACHED);
            // Puts the effect back at its rest position.
            effect.largestSide();
        } else if (value == 2) {
            // Moving out.
            setState(ActivityState.INACTIVE_IMMOBILE);
        }
    }

    /** Return current total progress for this destination. */
    final float getProgress() {
        return accumulator.getTotal();
    }

    /** Retire the destination marker. */
    final void retire(float radius) {
        setState(ActivityState.INACTIVE_MOVING_OUT);
        mover.moveOut(radius, this);
    }
}
