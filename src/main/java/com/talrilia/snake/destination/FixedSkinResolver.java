/*
 * Resolves every skin to the one sprite key given at construction.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.model.theme.Skin;

final class FixedSkinResolver implements SkinResolver {
    private final SpriteKey sprite;

    FixedSkinResolver(SpriteKey sprite) {
        this.sprite = sprite;
    }

    @Override
    public final SpriteKey resolve(Skin skin) {
        // The skin argument is never read.
        return sprite;
    }
}
