/*
 * Shared base for the menu's screen controllers over the CreditsComponents state. Each update
 * advances the star overlay only when the callback is this controller. Actions that a subclass
 * does not handle end here: LEADERBOARDS plays a click and pauses sign-in, and any other action
 * goes to the audio button handler.
 */
package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.scene.AudioButtons;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.StarPair;

public abstract class CreditsScreenBase extends StatefulController<CreditsComponents, GameContext> {

    protected final ButtonGroup buttons;
    protected final StarPair overlay;

    protected CreditsScreenBase(StateTransition transition,
                                SelectionTool fonts, InputDispatcher timer,
                                GameContext ctx, ButtonGroup buttons,
                                StarPair overlay) {
        super(transition, fonts, timer, ctx);
        this.buttons = buttons;
        this.overlay = overlay;
    }

    @Override
    protected TransitionResult update(TransitionResult transitioning, float state, StateHandler callback) {
        // The overlay only animates while this screen is the active one.
        if (callback == this) {
            overlay.update(state);
        }
        // The incoming transition result passes through unchanged.
        return transitioning;
    }

    @Override
    protected TransitionResult onAction(Easing action) {
        if (action == CreditsAction.LEADERBOARDS) {
            context.sound.playOnce(SoundEvent.button_up);
            context.uiViewport.pauseSignIn();
        } else {
            AudioButtons.applyAudioState(action, context.sound);
        }
        // A null result starts no transition; CreditsScreen calls this after its own handling and
        // returns what it gets.
        return null;
    }
}
