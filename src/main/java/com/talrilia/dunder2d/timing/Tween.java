/*
 * Time-based tween. advance adds to elapsed, getFraction clamps elapsed / duration to 0..1, and
 * getValue passes that fraction through the fixed Easing. A delay makes reset start elapsed
 * negative, so the fraction stays 0 until the delay passes. The constructor starts elapsed at 0,
 * so the delay only takes effect after reset. A Watcher, when present, is notified once when
 * elapsed reaches duration.
 */
package com.talrilia.dunder2d.timing;

import com.talrilia.dunder2d.trigger.Watcher;
import com.talrilia.dunder2d.interpolation.Easing;

public final class Tween {

    public float duration;
    /**
     * always fixed
     */
    private final Easing easing;
    /**
     * timing
     */
    public float elapsed;
    private final float delay;
    /**
     * listener
     */
    private Watcher watcher;

    private Tween(float delay, float duration, Easing easing) {
        this.delay = delay;
        this.duration = duration;
        this.easing = easing;
        this.elapsed = 0;
    }

    public static Tween of(float duration, Easing easing) {
        return new Tween(
                0,
                duration,
                easing
        );
    }

    public static Tween of(float delay, float duration, Easing easing) {
        return new Tween(
                delay,
                duration,
                easing
        );
    }

    public final void reset() {
        // Example: delay 0.5 sets elapsed to −0.5; advancing by 0.5 brings the tween to its start.
        elapsed = delay > 0 ? -delay : 0;
        if (watcher != null) {
            watcher.enabled = false;
        }
    }

    public final void setDuration(float value) {
        duration = value;
        // Changing the duration restarts the tween, including its delay and watcher state.
        reset();
    }

    public final void advance(float period) {

        /* advance position relative to set duration */
        elapsed += period;

        if (elapsed >= duration && this.watcher != null) {
            Watcher watcher = this.watcher;
            // enabled doubles as a fired flag: the listener gets watcher.index once, and not again
            // until reset clears the flag.
            if (!watcher.enabled) {
                watcher.listener.onValue(watcher.index);
                watcher.enabled = true;
            }
        }
    }

    public final float getValue() {
        return easing.ease(getFraction());
    }

    public final float getFraction() {
        // elapsed <= 0 covers the delay. With duration 0, any positive elapsed returns 1 before
        // the division is reached.
        return elapsed <= 0 ? 0f : elapsed >= duration ? 1f : (elapsed / duration);
    }

    public final boolean isFinished() {
        return elapsed >= duration;
    }
}
