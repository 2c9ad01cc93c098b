package com.talrilia.snake.endless.prompt;

import com.talrilia.dunder2d.core.ui.Option;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.transition2.DialogConfig;
import com.talrilia.dunder2d.transition2.Direction;
import com.talrilia.dunder2d.transition2.TransitionState;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.game.play.scene.SceneContext;
import com.talrilia.snake.game.scene.GameContext;
import com.talrilia.snake.scene.SceneTransition;
import com.talrilia.snake.sound.SoundEvent;

/**
 * Prompt shown once endless mode is unlocked;
 * the positive choice switches to endless mode, the other one continues with the next level.
 */
public final class EndlessUnlockPrompt extends TransitionState<SceneContext, GameContext>
		implements TransitionOut, TransitionIn
{
	public EndlessUnlockPrompt(StateTransition transition, SelectionTool selection, InputDispatcher input,
							   GameContext context, DialogConfig config) {
		super(transition, selection, input, context, config);
	}

	/**
	 * A POSITIVE choice returns a handle to the endless-mode scene transition. Any other option
	 * tracks "later" instead.
	 */
	@Override protected final TransitionResult createState(Option direction)
	{
		if(direction == Direction.POSITIVE)
		{
			context.achievements.track(AnalyticsEvent.NAV_ENDLESS_UNLOCKED_TRY_NOW, null);
			context.sounds.play(SoundEvent.button_up);
			context.sounds.play(SoundEvent.transition_scene);

			return TransitionResult.ofHandle(SceneTransition.GAME_TO_ENDLESS_MODE);
		}

		// Any option other than POSITIVE lands here.
		context.achievements.track(AnalyticsEvent.NAV_ENDLESS_UNLOCKED_LATER, null);
		context.sounds.play(SoundEvent.button_up);
		context.sounds.play(SoundEvent.transition_menu_out);

		// The next level is started through the reward buttons' action. So null is returned rather
		// than a transition handle.
		state.rewardButtons.actions.perform(SceneAction.NEXT_LEVEL);

		return null;
	}
}
