/*
 * Shadow color and its main and HUD intensities, read by Skin.getShadow.
 */
package com.talrilia.snake.model.theme;

import com.talrilia.dunder2d.k.color.Color;

public final class ShadowTheme {

    public Color color;
    public Intensity intensity;
}
