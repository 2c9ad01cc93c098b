/*
 * List of three-color sources paired with a MotionMode for stepping through them.
 */
package com.talrilia.snake.model.skin;

import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.util2.MotionMode;

public final class PaletteSequence {

    public ThreeColorSource[] list;
    public MotionMode algorithm;
}
