/*
 * Routes pointer gestures and draw events to one Action. A press turns slow mode on, a move keeps
 * it on only while the pointer is inside region, and a release turns it off and returns the
 * ResultSource's easing only when it lands inside region. Draw events call apply only while active
 * is true, passing repeating as the preview flag. The other methods forward straight to the
 * wrapped action.
 */
package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.input.gesture.PointerEvents;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

// Wraps an Action, implementing its own gesture handling.
public final class ActionController implements Listener, PointerEvents {

    private final ResultSource resultProvider;
    /**
     * Passed as the preview argument to apply on each draw event, and changed through
     * setRepeating.
     */
    public boolean repeating;
    /**
     * When false, onEvent draws nothing; the constructor starts it as true.
     */
    public boolean active;
    public boolean ready;

    public final Vec2 body;
    public final Action action;
    public final Region region;

    public ActionController(Vec2 body,
                            Action action,
                            Region region,
                            ResultSource resultProvider,
                            boolean repeating) {
        this.body = body;
        this.action = action;
        this.region = region;
        this.resultProvider = resultProvider;
        this.repeating = repeating;
        this.active = true;
        this.ready = true;
    }

    @Override
    public final void press(Vec2 xy, long ts) {
        setSlowMode(true);
    }

    @Override
    public final void move(Vec2 xy, long ts) {
        // Slow mode follows whether the pointer is currently inside region.
        setSlowMode(region.contains(xy));
    }

    @Override
    public final Easing release(Vec2 xy, long ts) {
        Easing result;
        setSlowMode(false);
        // The result is asked for only when the release lands inside region. Otherwise the caller
        // gets null.
        if (region.contains(xy)) {
            result = resultProvider.getResult();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Only clears slow mode; resetting the wrapped action itself goes through resetAction.
     */
    @Override
    public final void reset() {
        setSlowMode(false);
    }

    public final void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public final void resetAction() {
        action.reset();
    }

    public final void finish() {
        action.finish();
    }

    public final void setLocked(boolean locked) {
        action.setLocked(locked);
    }

    public final void setSlowMode(boolean slowMode) {
        action.setSlowMode(slowMode);
    }

    public final Vec2 getBody() {
        return body;
    }

    @Override
    public final void onEvent(SpriteDrawer spriteDrawer) {
        if (active) {
            action.apply(spriteDrawer, repeating);
        }
    }
}
