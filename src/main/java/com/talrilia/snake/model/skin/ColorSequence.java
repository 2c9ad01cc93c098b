/*
 * Color list paired with a MotionMode, matching the other sequence classes.
 */
package com.talrilia.snake.model.skin;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.util2.MotionMode;

public final class ColorSequence {

    public Color[] list;
    public MotionMode algorithm;
}
