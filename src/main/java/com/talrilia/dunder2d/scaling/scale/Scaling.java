/*
 * Base for time-driven scalings. begin stores the actor, interpolation, value, delay, duration,
 * channel and pre-start flag, marks the scaling started, and calls reset. reset sets elapsed to
 * minus the delay, so a subclass's update sees negative time until the delay has passed.
 * Subclasses advance elapsed in update and call finishListener, which fires the Timed listener
 * once its interval is reached and then drops it. tick resets the actor before each update.
 */
package com.talrilia.dunder2d.scaling.scale;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.interpolation.Timed;

public abstract class Scaling implements Scalable {
    /**
     * Fires at most once, since finishListener clears it after calling tick, so each run needs its
     * own listener set again.
     */
    public Timed listener;
    FloatTween actor;
    Interpolation interpolation;
    float value,
        duration,
        elapsed;
    boolean started,
        applyBeforeStart;
    int index;
    private float delay;

    @Override
    public final void start(FloatTween actor, Interpolation interpolation, float value, float duration) {
        begin(actor, interpolation, value, 0f, duration, 0, false);
    }

    @Override
    public final void startDelayed(FloatTween actor, Interpolation interpolation,
                                   float value, float delay,
                                   float duration) {
        begin(actor, interpolation, value, delay, duration, 0, false);
    }

    @Override
    public final void startAfterDelay(FloatTween actor, Interpolation interpolation, float delay) {
        // Applies progress 0 during the delay, with value 0 and a fixed duration of 0.9 seconds.
        begin(actor, interpolation, 0f, delay, 0.9f, 0, true);
    }

    public final void startLooping(FloatTween actor, Interpolation interpolation,
                                   float value, float delay, float period) {
        // Unlike the other start variants, this writes channel 1 and applies progress 0 while the
        // delay runs.
        begin(actor, interpolation, value, delay, period, 1, true);
    }

    void begin(FloatTween actor, Interpolation interpolation, float value, float delay, float duration, int channel, boolean invisibleUntilStarted) {
        this.actor = actor;
        this.interpolation = interpolation;
        this.value = value;
        this.delay = delay;
        this.duration = duration;
        this.applyBeforeStart = invisibleUntilStarted;
        this.index = channel;
        this.started = true;
        // reset is overridable (CallbackScaling clears its finished flag there), so calling it
        // last prepares subclass state for the new run.
        reset();
    }

    public void reset() {
        // For example, delay 0.3 gives elapsed -0.3, so updates totalling 0.3 seconds bring it to
        // 0 and start progress.
        elapsed = -delay;
    }

    final void finishListener(float elapsed) {
        // The listener's interval is compared against elapsed time since the delay ended, not
        // against progress.
        if (listener != null && elapsed >= listener.getInterval()) {
            listener.tick();
            listener = null;
        }
    }

    @Override
    public final boolean tick(float delta) {
        // The actor is reset before every update, so each frame's interpolation writes onto the
        // tween's reset state.
        actor.reset();
        return update(delta);
    }

    @Override
    public final boolean isStarted() {
        return started;
    }

    @Override
    public final void setListener(Timed listener) {
        this.listener = listener;
    }
}
