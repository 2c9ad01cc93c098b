/*
 * Single veil Color held by the theme's hud entry.
 */
package com.talrilia.snake.model.theme;

import com.talrilia.dunder2d.k.color.Color;

public final class VeilTheme {

    public Color veil;
}
