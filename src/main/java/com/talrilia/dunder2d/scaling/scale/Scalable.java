/*
 * Contract shared by Scaling subclasses, CompositeScaling and NoScaling. The start variants bind
 * an actor and interpolation, update advances time by a delta, and tick is the per-frame entry
 * that Scaling implements as an actor reset followed by update. The remaining queries report
 * started, active and complete state.
 */
package com.talrilia.dunder2d.scaling.scale;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.interpolation.Timed;

public interface Scalable {
    void reset();

    /**
     * Scaling passes this third argument on as the delay, with value 0 and a fixed duration of
     * 0.9.
     */
    void startAfterDelay(FloatTween actor, Interpolation interpolation, float duration);

    void start(FloatTween actor, Interpolation interpolation, float value, float duration);

    void startDelayed(FloatTween actor, Interpolation interpolation, float value, float delay, float duration);

    void setListener(Timed timed);

    boolean update(float deltaSeconds);

    boolean isStarted();

    boolean tick(float deltaSeconds);

    boolean isActive();

    boolean isComplete();
}
