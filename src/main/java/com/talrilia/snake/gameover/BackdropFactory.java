/*
 * Builds the framed card behind the game-over buttons, using fixed styling for width, texture and
 * colors and a height given by the caller.
 */
package com.talrilia.snake.gameover;

import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.snake.theme.Styles;

public final class BackdropFactory {

    public static Outline createBackdrop(Vec2 position, float height) {
        // Caps the height at the card maximum; both the raw and the capped height are passed on,
        // so 900 with a cap of 700 yields 900 and 700.
        final float clampedHeight = Math.min(height, Styles.Visuals.CardStyle.maxHeight);
        return BorderBuilder.build(position, Styles.Visuals.CardStyle.width, height,
                clampedHeight, -0.9999f, Styles.Content.Textures.backdropTexture, Styles.Visuals.ProgressStyle.fillColor, Styles.Visuals.ProgressStyle.borderColor);
    }

}
