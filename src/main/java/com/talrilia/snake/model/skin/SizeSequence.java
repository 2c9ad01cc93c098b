/*
 * Size list plus the MotionMode that SnakeVisual.getSize uses to pick an index.
 */
package com.talrilia.snake.model.skin;

import com.talrilia.dunder2d.util2.MotionMode;

public final class SizeSequence {

    public float[] list;
    public MotionMode algorithm;
}
