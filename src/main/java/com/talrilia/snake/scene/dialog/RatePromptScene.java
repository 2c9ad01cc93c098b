package com.talrilia.snake.scene.dialog;

import com.talrilia.dunder2d.core.action.ActionId;
import com.talrilia.dunder2d.dialog.DialogLayout;
import com.talrilia.dunder2d.dialog.DialogResult;
import com.talrilia.dunder2d.dialog.DialogScene;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.snake.audio.SoundId;
import com.talrilia.snake.scene.core.GameContext;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.scene.screen.flow.SceneContext;

public final class RatePromptScene     extends DialogScene<SceneContext,
        GameContext> implements TransitionOut, TransitionIn
{
  public RatePromptScene(StateTransition transition, SelectionTool selectionTool,
                         InputDispatcher dispatcher, GameContext gameContext,
  DialogLayout dialogLayout)
  {
    super(transition, selectionTool, dispatcher, gameContext, dialogLayout);
  }

  /**
   * Both answers move on to the next level through the listener, and null is returned, so this
   * method yields no transition itself.
   */
  @Override protected final TransitionResult createState(ActionId action)
  {
    context.sounds.play(SoundId.button_up);

    if(action == DialogResult.POSITIVE)
    {
      // The next level is requested before the store page is opened.
      state.levelEnd.listener.onAction(SceneAction.NEXT_LEVEL);

      context.viewport.openUrl("market://details?id=com.talrilia.snake");
    }
    else
    {
      // The menu-out sound plays only when the prompt is declined.
      context.sounds.play(SoundId.transition_menu_out);

      state.levelEnd.listener.onAction(SceneAction.NEXT_LEVEL);
    }

    return null;
  }
}
