/*
 * Holds the frame and the four buttons built by LevelEndFactory, plus the level and context needed
 * to update them. animate moves the frame along the root pair with a sine-out ease for the given
 * transition progress. refresh recomputes the next arrow's flag with the same test the factory
 * used.
 */
package com.talrilia.snake.levelend;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.scene.GameContext;

/**
 * The button bar shown on the level end screens.
 */
public final class LevelEndLayout {

    /**
     * The path for animate, as resolved from the viewport by the factory.
     */
    private final Vec2Pair rootNode;

    /**
     * Package-private so LevelEndScreen.render can draw it.
     */
    final Outline frame;

    public final ActionController menuButton;
    public final ActionController prevButton;
    public final ActionController nextButton;
    /**
     * Holds the audio button from the factory's fourth slot.
     */
    public final ActionController titleLabel;

    /**
     * The level whose readiness and next state refresh checks.
     */
    private final Level controller;
    private final GameContext context;


    LevelEndLayout(
            Vec2Pair rootNode,
            Outline frame, 
            ActionController menuButton,
            ActionController prevButton,
            ActionController nextButton,
            ActionController titleLabel, 
            Level controller,
            GameContext context)
    {
        this.rootNode = rootNode;
        this.frame = frame;
        this.menuButton = menuButton;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.titleLabel = titleLabel;
        this.controller = controller;
        this.context = context;
    }


    /**
     * Moves the frame along <code>rootNode</code> for the given
     * transition <code>progress</code>.
     */
    public final void animate(float progress) {
        // Eases the frame's position along rootNode.
        frame.getPosition().lerpForward(
                this.rootNode,
                progress,
                Easing.sineOut);
    }


    /**
     * Update the layout state.
     */
    public final void refresh() {

        // check if the next level button is active
        this.nextButton.repeating = controller.isReady() && context.profile.isUnlocked(controller.getNextState());
    }
}
