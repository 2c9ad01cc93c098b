/*
 * Base for actions: every modifier is a no-op except setSlowMode, which records the flag that
 * subclasses read while drawing, and setAmount, which throws UnsupportedOperationException unless
 * overridden. apply is final and only forwards to applyTo.
 */
package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

abstract class BaseAction implements Action {

    protected final Vec2 body;
    protected final float scale;
    private final Region region;
    private final Color config;
    boolean slowMode;

    BaseAction(Vec2 body, float radius, Region region) {
        this.body = body;
        // The radius argument is stored as scale; the subclasses shown pass their target's depth
        // here.
        this.scale = radius;
        this.region = region;
        // Runs once per construction, so each new action makes one ColorPalette.next() call.
        this.config = com.talrilia.dunder2d.config.ColorPalette.next();
    }

    @Override
    public void reset() {
    }

    @Override
    public void finish() {
    }

    @Override
    public void setLocked(boolean locked) {
    }

    @Override
    public void setSlowMode(boolean slowMode) {
        this.slowMode = slowMode;
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void setAmount(float amount) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void apply(SpriteDrawer spriteDrawer, boolean preview) {
        applyTo(spriteDrawer, preview);
    }
    public abstract void applyTo(SpriteDrawer spriteDrawer, boolean preview);
}
