/*
 * Draws a target outline while sizing a separate timer outline: in slow mode the timer's size is
 * scaled by slowFactor for the draw and then restored. Lifecycle calls go to the target: reset
 * calls onLayout, finish calls onDispose, setLocked sets frozen and setAmount sets its value.
 */
package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public class TimedAction extends BaseAction {

    protected final Outline target;
    private Outline timer;
    private final float slowFactor;

    protected TimedAction(Outline target, Outline timer, Region listener, float slowFactor) {
        super(target.getPosition(), target.getDepth(), listener);
        this.target = target;
        this.timer = timer;
        this.slowFactor = slowFactor;
    }

    @Override
    public final void setSpeed(float speed) {
        target.advance(speed);
    }

    @Override
    public void reset() {
        target.onLayout();
    }

    @Override
    public final void finish() {
        target.onDispose();
    }

    @Override
    public final void setLocked(boolean locked) {
        target.frozen = locked;
    }

    @Override
    public final void setAmount(float amount) {
        target.setValue(amount);
    }

    @Override
    public final void applyTo(SpriteDrawer spriteDrawer, boolean preview) {
        // Example: slowFactor 0.5 and timer size 8 draws with size 4, then sets the timer back to
        // 8.
        float originalHeight = timer.getSize2();
        float newHeight = slowMode ? slowFactor * originalHeight : originalHeight;
        timer.setSize(newHeight);
        target.draw(spriteDrawer);
        timer.setSize(originalHeight);
    }
}
