package com.talrilia.snake.levelend;

import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.game.scene.SceneBase;
import com.talrilia.snake.scene.AudioButtons;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.SceneTransition;

/**
 * The base class for the scenes shown at the end of a level, where the
 * player chooses the next action from a {@link LevelEndLayout}.
 */
public abstract class LevelEndScreen extends SceneBase
        implements TransitionOut, TransitionIn {

    /** The positions the scene moves between. */
    protected final Vec2Pair scene;

    /** The button bar of the scene. */
    protected final LevelEndLayout layout;

    /** The sound effect to stop when the scene is reset. */
    protected SoundEffect activeEffect;


    protected LevelEndScreen(
            StateTransition transition,
            SelectionTool selectionTool,
            InputDispatcher dispatcher,
            Level level,
            GameContext context,
            Vec2Pair scene,
            LevelEndLayout layout)
    {
        super(transition, selectionTool, dispatcher, level, context);
        this.scene = scene;
        this.layout = layout;
    }


    @Override
    public void reset() {
        super.reset();

        // if a sound effect is playing
        // stop it
        if (this.activeEffect != null) {
            ((GameContext) this.context).sound.stopLooping(this.activeEffect);
            // Cleared so that a later reset does not stop the same effect again.
            this.activeEffect = null;
        }
    }


    /**
     * Return the transition for the given button result,
     * or {@code null} if the scene stays.
     */
    @Override
    public TransitionResult onAction(Easing key) {
        TransitionResult result;

        // Keys are compared by reference, so they must be the same SceneAction constants placed in
        // the buttons' ResultHolders.
        if (key == SceneAction.MAIN_MENU) {
            result = goToMenu();
        }

        else if (key == SceneAction.RETRY) {
            result = retryLevel();
        }

        else if (key == SceneAction.PREV_LEVEL) {

            ((GameContext) this.context).sound.playOnce(SoundEvent.button_up);
            ((GameContext) this.context).sound.playOnce(SoundEvent.transition_scene);
            // Unlike the other branches, the previous-level path plays its sounds here and builds
            // the transition directly.
            result = TransitionResult.ofHandle(SceneTransition.GAME_LEVEL_PREV);
        }

        else if (key == SceneAction.NEXT_LEVEL) {
            result = goToNextLevel();
        }

        else {
            // let the audio buttons handle their own results
            AudioButtons.applyAudioState(key, ((GameContext) this.context).sound);
            // A null result keeps the scene. Keys not matched above, such as those from the audio
            // button, have already been passed to AudioButtons.
            result = null;
        }

        return result;
    }


    /**
     * Draw the end screen to the sprite drawer.
     *
     * @param spriteDrawer The sprite drawer.
     */
    @Override
    protected void render(SpriteDrawer spriteDrawer, StateHandler stateHandler) {
        this.layout.frame.draw(spriteDrawer);
    }

    /**
     * Leaving reuses the entry animation with inverted progress, so 0.25 out draws as 0.75 in. The
     * state handler passed on is null, so applyOut must not use it.
     */
    @Override
    public final void applyIn(StateHandler stateHandler, float progress) {

        // run the incoming transition backwards when leaving the scene
        applyOut(null, 1.0f - progress);
    }
}
