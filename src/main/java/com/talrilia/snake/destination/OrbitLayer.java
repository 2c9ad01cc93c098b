/*
 * A stateless contract: implementers take the frame time in update and draw through a given
 * SpriteDrawer in two methods.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;

/**
 * A layer that is advanced each frame, finished at the end, and drawn in a main and an overlay
 * pass.
 */
public interface OrbitLayer {
    void update(float dt);

    void finish();

    void render(SpriteDrawer sb);

    void renderOverlay(SpriteDrawer sb);
}
