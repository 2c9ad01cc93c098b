/*
 * Maps a Skin to a SpriteKey; FixedSkinResolver returns one fixed key.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.model.theme.Skin;

interface SkinResolver {
    SpriteKey resolve(Skin skin);
}
