/*
 * List of SpriteIds paired with a MotionMode for stepping through sprites.
 */
package com.talrilia.snake.model.skin;

import com.talrilia.dunder2d.util2.MotionMode;
import com.talrilia.snake.resources.SpriteId;

public final class TextureSequence {

    public SpriteId[] list;
    public MotionMode algorithm;
}
