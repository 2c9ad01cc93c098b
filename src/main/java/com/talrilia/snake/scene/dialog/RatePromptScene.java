/*
 * Handles the answer to a rating dialog. A button sound plays first; a positive answer also opens
 * the game's store listing, and any other answer plays the menu-out sound instead. Both paths
 * queue NEXT_LEVEL on the reward buttons, so play continues either way.
 */
package com.talrilia.snake.scene.dialog;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.transition2.Direction;
import com.talrilia.dunder2d.transition2.TransitionState;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.game.scene.SceneContext;

public final class RatePromptScene     extends TransitionState<SceneContext,
        GameContext> implements TransitionOut, TransitionIn
{
  public RatePromptScene(StateTransition transition, SelectionTool selectionTool,
                         InputDispatcher dispatcher, GameContext gameContext,
  com.talrilia.dunder2d.dialog.SceneContext dialogLayout)
  {
    super(transition, selectionTool, dispatcher, gameContext, dialogLayout);
  }

  @Override protected final TransitionResult createState(Easing action)
  {
    context.sound.playOnce(SoundEvent.button_up);

    // Any action other than Direction.POSITIVE, compared by identity, falls into the dismissal
    // branch.
    if(action == Direction.POSITIVE)
    {
      state.rewardButtons.getValue().queueInput(SceneAction.NEXT_LEVEL);

      context.uiViewport.openUrl("market://details?id=com.talrilia.snake");
    }
    else
    {
      context.sound.playOnce(SoundEvent.transition_menu_out);

      state.rewardButtons.getValue().queueInput(SceneAction.NEXT_LEVEL);
    }

    // No transition result is returned; what happens next is left to the queued NEXT_LEVEL input.
    return null;
  }
}
