/*
 * A stateless singleton SkinResolver that returns the food-shadow sprite key of whichever Skin it
 * is given.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.model.theme.Skin;

/**
 * The shadow of food, from the level's theme.
 */
enum FoodShadowSource implements SkinResolver {
    INSTANCE;

    @Override
    public final SpriteKey resolve(Skin skin) {
        return skin.sprites.foodShadow;
    }
}
