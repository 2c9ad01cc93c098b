/*
 * Runs a popup as a phase machine. start() moves to MOVING_IN, and tween tag 1 sets
 * MOVE_IN_COMPLETE. After the hold time elapses, or after finish(), update starts the move out and
 * sets MOVING_OUT. Tag 2 then sets DONE. Both moves pass the shared position, the distance and 0
 * to the tween for 0.5, so update must be called every frame to advance it.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.g.geometry.Vec2;

public class PopupAnimation implements ValueListener {
    private final Vec2 position;
    private final float distance;
    private final float duration;
    private final PathTween tween;
    private final float holdTime;
    public Phase phase;
    private boolean holdDone;
    private float elapsed;

    /**
     * animating is true only for MOVING_IN, MOVE_IN_COMPLETE and MOVING_OUT.
     */
    public enum Phase {
        NOT_STARTED(false),
        MOVING_IN(true),
        MOVE_IN_COMPLETE(true),
        MOVING_OUT(true),
        DONE(false);

        public final boolean animating;

        Phase(boolean animating) {
            this.animating = animating;
        }
    }

    PopupAnimation(Vec2 position, float distance, float holdTime) {
        this.position = position;
        this.distance = distance;
        this.duration = 0.5F;
        this.holdTime = holdTime;
        tween = new PathTween();
        phase = Phase.NOT_STARTED;
        holdDone = false;
    }

    public void update(float delta) {
        if (this.phase == Phase.MOVE_IN_COMPLETE) {
            // With holdTime 0 or less the timer never ends the hold, and only finish() does. For
            // example, holdTime 1.0 with steps of 0.4 reaches elapsed 1.2 on the third update, and
            // the move out starts then.
            if (holdTime > 0) {
                elapsed += delta;
                if (elapsed >= holdTime) {
                    holdDone = true;
                }
            }
            // A finish() call made earlier in the animation takes effect on the first update after
            // the move-in completes. Once the phase changes, this block no longer runs.
            if (holdDone) {
                tween.moveTo(position, distance, 0, duration, Easing.sineIn);
                tween.setListenerWithTag(this, 2);
                phase = Phase.MOVING_OUT;
            }
        }
        tween.update(delta);
    }

    public void start() {
        tween.moveTo(position, distance, 0, duration, Easing.sineOut);
        tween.setListenerWithTag(this, 1);
        phase = Phase.MOVING_IN;
    }

    public void finish() {
        holdDone = true;
    }

    @Override
    public void onValue(int value) {
        if (value == 1) {
            phase = Phase.MOVE_IN_COMPLETE;
        } else if (value == 2) {
            phase = Phase.DONE;
        }
    }
}
