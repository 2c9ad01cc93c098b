/*
 * Handles the exit confirmation dialog: each input direction either quits or stays, and the
 * dialog's scene is drawn and faded during transitions. NEGATIVE logs a quit event, plays a click
 * and refreshes the UI viewport without returning a transition. POSITIVE, which the back action
 * also reaches, logs a stay event, plays click and menu-out sounds and chains out to the
 * transition's exit state over 0.35. applyOut drives scene.fadeIn and applyIn drives scene.fadeOut
 * with the transition progress.
 */
package com.talrilia.snake.dialog;

import android.os.Bundle;

import com.talrilia.dunder2d.transition2.Direction;
import com.talrilia.dunder2d.dialog.SceneContext;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.credits.layout.CreditsComponents;
import com.talrilia.snake.scene.GameContext;

public final class ExitDialogScreen
        extends StatefulController<CreditsComponents, GameContext>
        implements TransitionOut, TransitionIn {
    public final SceneContext scene;

    public ExitDialogScreen(StateTransition transition, SelectionTool selection, InputDispatcher input, GameContext context, SceneContext scene) {
        super(transition, selection, input, context);
        this.scene = scene;
    }

    /**
     * Back counts as choosing to stay, so it gets the same logging, sounds and chained exit as
     * POSITIVE.
     */
    @Override protected final TransitionResult onBack() { return onAction(Direction.POSITIVE); }
    @Override protected final TransitionResult onAction(Easing input) {
        // Stays null on the quit path and for any input other than the two directions, so no state
        // change is requested then.
        TransitionResult transition = null;
        if (input == Direction.NEGATIVE) { // quit
            context.analytics.logEvent(AnalyticsEvent.NAV_EXIT_QUIT, (Bundle) null);
            context.sound.playOnce(SoundEvent.button_up);
            context.uiViewport.refreshUi(); // quit!
        } else if (input == Direction.POSITIVE) { // stay
            context.analytics.logEvent(AnalyticsEvent.NAV_EXIT_STAY, (Bundle) null);
            context.sound.playOnce(SoundEvent.button_up);
            context.sound.playOnce(SoundEvent.transition_menu_out);
            // The exit state must be a TransitionOut, otherwise this cast throws
            // ClassCastException.
            transition = ChainedTransition.chainOut(this, (TransitionOut) this.transition.exit, 0.35F);
        }
        return transition;
    }

    @Override protected final void render(SpriteDrawer surface, StateHandler stateHandler) {
        scene.draw(surface);
    }
    @Override public final void applyOut(StateHandler prev, float progress) {
        scene.fadeIn(progress);
    }
    @Override public final void applyIn(StateHandler next, float progress) {
        scene.fadeOut(progress);
    }

}
