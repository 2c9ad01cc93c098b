package com.talrilia.snake.modeselect;

import com.talrilia.dunder2d.base.action.ActionId;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.screen.Screen;
import com.talrilia.dunder2d.screen.ScreenConfig;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.screens.menus.scene.SceneContext;
import com.talrilia.snake.screens.shared.GameContext;

/**
 * Each entry sends the scene to the menu, after the base screen has finished its own enter step.
 */
public final class ModeSelectScreen extends Screen<SceneContext, GameContext> {

    public ModeSelectScreen(StateTransition transition, SelectionTool tool, InputDispatcher dispatcher, GameContext screen, ScreenConfig context) {
        super(transition, tool, dispatcher, screen, context);
    }

    @Override public final void onEnter() {
        super.onEnter();
        state.scene.goToMenu();
    }
    /**
     * Each tick goes to update with no state handler and the frame time unchanged.
     */
    @Override public final void tick(float time){ update((StateHandler) null, time); }
    /**
     * Every action plays the same two sounds and requests no transition.
     */
    @Override protected final TransitionResult onAction(ActionId action) {
        context.sound.play(SoundEvent.button_up);
        context.sound.play(SoundEvent.transition_menu_out);
        return null;
    }
}
