/*
 * Wraps a three-color source for a glow effect.
 */
package com.talrilia.snake.model.skin;

import com.talrilia.dunder2d.k.color.ThreeColorSource;

public final class Glow {

    public ThreeColorSource colors;
}
