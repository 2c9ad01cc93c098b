/*
 * Maps the two star colors to the sprite keys that draw them.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.resources.SpriteId;

public enum StarColor {

    RED(SpriteId.star_red),
    GOLD(SpriteId.star_gold);

    public final SpriteKey color;

    StarColor(SpriteKey color) {
        this.color = color;
    }

}
