/*
 * A stateless singleton SkinResolver that returns the food sprite key of whichever Skin it is
 * given.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.model.theme.Skin;

/**
 * Food looks as the level's theme draws it.
 */
enum FoodSource implements SkinResolver {
    INSTANCE;

    @Override
    public final SpriteKey resolve(Skin skin) {
        return skin.sprites.food;
    }
}
