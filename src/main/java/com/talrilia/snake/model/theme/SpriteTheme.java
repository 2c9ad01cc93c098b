/*
 * Sprite ids for the background, the food and the food shadow.
 */
package com.talrilia.snake.model.theme;

import com.talrilia.snake.resources.SpriteId;

public final class SpriteTheme {

    public SpriteId background;
    public SpriteId food;
    public SpriteId foodShadow;
}
