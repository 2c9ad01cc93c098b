/*
 * Builds the end-of-level button bar: a frame placed from the viewport-resolved root pair, then
 * four buttons in one row under it, then hands everything to a LevelEndLayout. Buttons sit at
 * -1.5, -0.5, 0.5 and 1.5 button spacings from the frame origin, so with a spacing of 2 their
 * centers fall at -3, -1, 1 and 3, evenly around the origin. Every button takes the frame's depth.
 * The arrow buttons are enabled or disabled from the level and profile at build time.
 * LevelEndLayout.refresh later re-evaluates only the next arrow.
 */
package com.talrilia.snake.levelend;

import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Styles;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.scene.AudioButtons;
import com.talrilia.snake.scene.ButtonFactory;
import com.talrilia.snake.scene.GameContext;

public final class LevelEndFactory {

    /**
     * Create the level end menu.
     */
    public static LevelEndLayout create(Level level, GameContext context) {

        // The resolved pair is kept by the layout as the path that animate moves the frame along.
        Vec2Pair rootNode = Styles.Visuals.TileStyle.layout.resolve(context.viewport);

        // create the main menu block
        Outline frame = BorderBuilder.build(
                rootNode.end.copy(),
                Styles.Visuals.TileStyle.width,
                Styles.Visuals.TileStyle.height,
                Styles.Visuals.TileStyle.border,
                -0.9999f, Styles.Common.Textures.frameColor,
                Styles.Visuals.ProgressStyle.frameBorder,
                Styles.Visuals.ProgressStyle.frameShadow);

        // Only the menu button uses this local; the arrow buttons read context.font, which is the
        // same reference.
        SpriteFont font = context.font;

        // Leftmost slot; its MAIN_MENU result is routed by LevelEndScreen.onAction to goToMenu.
        ActionController menuButton = ButtonFactory.createButton(
                RelVector.of(
                        frame.origin,
                        -1.5f * Styles.Visuals.TileStyle.buttonSpacing,
                        Styles.Visuals.TileStyle.buttonRowY),
                frame.getDepth(),
                Styles.Visuals.TileStyle.buttonSize,
                Styles.Common.Colors.menu,
                Styles.Common.Textures.painter,
                SpriteId.button_menu,
                SceneAction.MAIN_MENU,
                font);

        // check if the previous level button is active
        boolean enabled = level.session.hasPrevious() && context.profile.isUnlocked(level.getPreviousState());

        // The same arrow sprite as the next button, turned by a straight angle so it points the
        // other way. Its enabled flag is computed once here. It needs both a previous level in the
        // session and that level unlocked in the profile.
        ActionController prevButton = ButtonFactory.createButton(
                RelVector.of(
                        frame.origin,
                        -0.5f * Styles.Visuals.TileStyle.buttonSpacing,
                        Styles.Visuals.TileStyle.buttonRowY),
                frame.getDepth(),
                Styles.Visuals.TileStyle.buttonSize,
                Styles.Common.Colors.arrow, Styles.Common.Colors.arrowAlternate,
                Styles.Common.Textures.painter, SpriteId.button_arrow,
                new ResultHolder(SceneAction.PREV_LEVEL),
                Angles.STRAIGHT_ANGLE,
                enabled,
                null,
                false,
                context.font);  // sprite font

        // check if the next level button is active
        enabled = level.isReady() && context.profile.isUnlocked(level.getNextState());

        // Angle 0 leaves the arrow unrotated. The enabled flag requires the level to be ready and
        // the next state unlocked. LevelEndLayout.refresh applies the same test again later.
        ActionController nextButton = ButtonFactory.createButton(
                RelVector.of(
                        frame.origin, 
                        0.5f * Styles.Visuals.TileStyle.buttonSpacing,
                        Styles.Visuals.TileStyle.buttonRowY),
                frame.getDepth(),
                Styles.Visuals.TileStyle.buttonSize,
                Styles.Common.Colors.arrow, Styles.Common.Colors.arrowAlternate, 
                Styles.Common.Textures.painter, SpriteId.button_arrow,
                new ResultHolder(SceneAction.NEXT_LEVEL),
                0,
                enabled,
                null,
                false,
                context.font);

        // The fourth slot is the audio button. LevelEndScreen.onAction passes its results to
        // AudioButtons.applyAudioState.
        ActionController audioTitle = AudioButtons.createAudioButton(
                RelVector.of(
                        frame.origin,
                        1.5f * Styles.Visuals.TileStyle.buttonSpacing,
                        Styles.Visuals.TileStyle.buttonRowY),
                Styles.Visuals.TileStyle.buttonSize,
                frame.getDepth(),
                Styles.Common.Textures.painter, null, context);

        // Level and context are passed on so refresh can repeat the next-level test.
        return new LevelEndLayout(
                rootNode,
                frame,
                menuButton,
                prevButton,
                nextButton,
                audioTitle, level, context);
    }
}
