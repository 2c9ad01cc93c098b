/*
 * Contract for a drawable action: lifecycle calls, modifiers for speed, lock, slow mode and
 * amount, and apply, which draws it.
 */
package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public interface Action {

    void reset();
    void finish();

    void setSpeed(float speed);
    void setLocked(boolean locked);
    void setSlowMode(boolean slowMode);
    void setAmount(float amount);

    void apply(SpriteDrawer spriteDrawer, boolean preview);
}
