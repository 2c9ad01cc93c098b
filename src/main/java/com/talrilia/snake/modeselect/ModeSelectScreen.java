/*
 * Screen that, as soon as it is entered, sends the scene to the menu, forwards each tick to
 * applyOut with no state handler, and plays the button and menu-out sounds on any action without
 * producing a new state.
 */
package com.talrilia.snake.modeselect;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.transition2.TransitionState;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.game.scene.SceneContext;
import com.talrilia.snake.scene.GameContext;

public final class ModeSelectScreen extends TransitionState<SceneContext, GameContext> {

    public ModeSelectScreen(StateTransition transition, SelectionTool tool, InputDispatcher dispatcher, GameContext screen, com.talrilia.dunder2d.dialog.SceneContext context) {
        super(transition, tool, dispatcher, screen, context);
    }

    @Override public final void onEnter() {
        super.onEnter();
        state.scene.goToMenu();
    }
    /**
     * Passes null as the state handler, so applyOut must accept a null screen.
     */
    @Override public final void tick(float time){ applyOut(null, time); }
    /**
     * Returns null after the sounds, so no transition state is created for the action.
     */
    @Override protected final TransitionResult createState(Easing action) {
        context.sound.playOnce(SoundEvent.button_up);
        context.sound.playOnce(SoundEvent.transition_menu_out);
        return null;
    }
}
