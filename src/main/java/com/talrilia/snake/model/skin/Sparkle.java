/*
 * Head visual: a size that SnakeVisual.getSize uses when positive, and three colors.
 */
package com.talrilia.snake.model.skin;

import com.talrilia.dunder2d.k.color.ThreeColorSource;

public final class Sparkle {

    public float size;
    public ThreeColorSource colors;
}
