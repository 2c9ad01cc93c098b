/*
 * Color set of a skin: destination color, HUD veil, world colors, food particle colors, and the
 * obstacle, menu and shadow themes. Skin.getShadow reads the shadow part.
 */
package com.talrilia.snake.model.theme;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.FourColorSource;
import com.talrilia.dunder2d.k.color.ThreeColorSource;

public final class Theme {

    public Color destination;
    public VeilTheme hud;
    public ThreeColorSource world;
    public FourColorSource foodParticles;
    public ObstacleTheme obstacle;
    public MenuTheme menu;
    public ShadowTheme shadow;
}
