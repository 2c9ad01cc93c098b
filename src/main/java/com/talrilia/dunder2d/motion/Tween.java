package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.trigger.ValueListener;

/* For animating a "progress" from 0 to 1 according to easing curve, can be customized by subclasses
 */
public abstract class Tween implements Motion {

    private Easing easing;

    private ValueListener listener;

    private int listenerTag;

    private float duration;

    // negative while waiting for the start delay
    private float elapsed;

    private boolean finished;

    private boolean started;

    Tween() {}

    public final void start(float start, float duration, Easing easing) {
        this.duration = duration;
        this.easing = easing;
        // A positive start delay is stored as negative elapsed time, so nothing is applied until
        // it has passed. For example, start 0.5 gives elapsed -0.5.
        this.elapsed = start != 0f ? -start : 0f;
        this.finished = false;
        this.started = true;
    }

    @Override
    public final boolean update(float delta) {
        // Before start() or after finishing, nothing is applied and false is returned.
        if (!started || finished) {
            return false;
        }

        elapsed += delta;

        // While still inside the delay, no progress is applied but true is still returned.
        if (elapsed >= 0f) {
            // A zero duration skips this branch, so there is no division by zero and the tween
            // jumps straight to progress 1.
            if (elapsed < duration) {
                float amount = easing.ease(elapsed / duration);
                applyProgress(amount);
            }
            else {
                // we have elapsed enough time to make this tween finish
                applyProgress(1f);

                // The listener fires only on the update that crosses the duration, before finished
                // is set.
                if (listener != null) {
                    listener.onValue(listenerTag);
                }

                finished = true;
            }
        }

        return true;
    }

    /**
     * Check if this tween is running
     * @return tween is running if the start time has elapsed and it's not finished yet
     */
    public boolean isRunning() {
        // Strictly positive, so a tween at exactly zero elapsed, including one never started, is
        // not running.
        return !finished && elapsed > 0f;
    }

    /**
     * @return Returns true once update() has reached time >= duration
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Attach a listener that will be informed when the tween finishes (if time elapses past duration)
     * @see ValueListener
     * @param listener object to be notified, stored as a member until overwritten by another call to setListener
     */
    public void setListener(ValueListener listener) {
        setListenerWithTag(listener, 0);
    }

    public void setListenerWithTag(ValueListener listener, int tag) {
        this.listener = listener;
        this.listenerTag = tag;
    }

    abstract void applyProgress(float progress);
}
