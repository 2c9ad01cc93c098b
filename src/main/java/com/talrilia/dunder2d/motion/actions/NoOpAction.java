/*
 * Action that draws nothing; with BaseAction's defaults only slow mode is recorded, and setAmount
 * still throws UnsupportedOperationException.
 */
package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class NoOpAction extends BaseAction {

    public NoOpAction(Vec2 body, float scale, Region listener) {
        super(body, scale, listener);
    }

    @Override
    public final void applyTo(SpriteDrawer spriteDrawer, boolean preview) {
    }
}
