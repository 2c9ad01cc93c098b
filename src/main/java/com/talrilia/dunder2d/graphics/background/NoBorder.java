/*
 * A Border whose update and draw both do nothing, for when no border is shown.
 */
package com.talrilia.dunder2d.graphics.background;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public enum NoBorder implements Border {

    INSTANCE;

    @Override public final void update(float dt) {
    }

    @Override public final void onEvent(SpriteDrawer b) {
    }

}
