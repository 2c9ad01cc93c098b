package com.talrilia.snake.badge;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.ButtonFactory;
import com.talrilia.snake.theme.Styles;

/**
 * Builds the retry button on the result panel.
 */
public final class RetryButtonFactory {
    /**
     * Creates the retry button.
     *
     * @param background panel the button is anchored to
     * @param x          horizontal offset from the panel origin
     * @param font       sprite font passed to the button
     * @return button
     */
    public static ActionController create(Outline background, float x, SpriteFont font) {
        // The position is relative to the panel origin, so the button moves with the panel. It
        // uses the same -0.9999f value as the shooting star sprites.
        return ButtonFactory.createButton(
                RelVector.of(background.origin, x, 0.0f),
                -0.9999f,
                Styles.Visuals.ThemeColors.LabelStyle.buttonSize,
                Styles.Common.Palette.button,
                Styles.Common.Textures.button,
                SpriteId.button_restart,  // Restart icon for retry button
                SceneAction.RETRY,
                font);
    }
}
