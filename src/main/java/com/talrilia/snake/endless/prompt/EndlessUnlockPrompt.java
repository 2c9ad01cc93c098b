/*
 * Handles the two outcomes of the endless-unlock prompt in createState, logging an analytics event
 * and playing a button sound for each. The positive direction also plays the scene transition
 * sound and returns a handle that switches from the game to endless mode. Any other direction
 * plays the menu-out sound, queues NEXT_LEVEL on the reward buttons and returns null.
 */
package com.talrilia.snake.endless.prompt;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.transition2.Direction;
import com.talrilia.dunder2d.transition2.TransitionState;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.game.scene.SceneContext;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.SceneTransition;
import com.talrilia.snake.sound.SoundEvent;

/**
 * Prompt shown once endless mode is unlocked;
 * the positive choice switches to endless mode, the other one continues with the next level.
 */
public final class EndlessUnlockPrompt extends TransitionState<SceneContext, GameContext>
		implements TransitionOut, TransitionIn
{
	/**
	 * The dialog SceneContext is fully qualified because the game scene SceneContext is already
	 * imported under the same simple name.
	 */
	public EndlessUnlockPrompt(StateTransition transition, SelectionTool selection, InputDispatcher input,
							   GameContext context, com.talrilia.dunder2d.dialog.SceneContext config) {
		super(transition, selection, input, context, config);
	}

	@Override protected final TransitionResult createState(Easing direction)
	{
		// Compared by identity with Direction.POSITIVE, so every other Easing value takes the
		// next-level branch.
		if(direction == Direction.POSITIVE)
		{
			context.analytics.logEvent(AnalyticsEvent.NAV_ENDLESS_UNLOCKED_TRY_NOW, null);
			context.sound.playOnce(SoundEvent.button_up);
			context.sound.playOnce(SoundEvent.transition_scene);

			return TransitionResult.ofHandle(SceneTransition.GAME_TO_ENDLESS_MODE);
		}

		context.analytics.logEvent(AnalyticsEvent.NAV_ENDLESS_UNLOCKED_LATER, null);
		context.sound.playOnce(SoundEvent.button_up);
		context.sound.playOnce(SoundEvent.transition_menu_out);

		state.rewardButtons.getValue().queueInput(SceneAction.NEXT_LEVEL);

		return null;
	}
}
