/*
 * A single-instance orbit layer in which update, finish, render and renderOverlay all do nothing.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public enum NullListener implements OrbitLayer {
    INSTANCE;

    @Override
    public final void update(float dt) {
    }

    @Override
    public final void finish() {
    }

    @Override
    public final void render(SpriteDrawer sb) {
    }

    @Override
    public final void renderOverlay(SpriteDrawer sb) {
    }
}
