/*
 * Contract for an animation that is started, advanced by a frame delta, drawn in a rectangle with
 * a tinted shadow, then stopped.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.k.color.Color;

public interface Animatable {
    void start();
    void update(float delta);
    void draw(SpriteDrawer quadSprites, float x, float y, float w, float h, float angle, Color shadowColor, float shadowOpacity);
    void stop();
}
