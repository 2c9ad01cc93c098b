/*
 * Two texture keys, one for the main layer and one for the background.
 */
package com.talrilia.snake.resources;

import com.talrilia.dunder2d.texture.TextureKey;

public enum LayerType implements TextureKey {
    main,
    background
}
