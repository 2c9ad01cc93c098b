/*
 * A menu transition scene. Its action handler plays the button and menu-out sounds and chains into
 * the transition's exit state. Its in and out animations pass relativeTime through ButtonStyle
 * easing curves before the base class applies it.
 */
package com.talrilia.snake.game.menu;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.dialog.SceneContext;
import com.talrilia.dunder2d.transition2.TransitionState;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.theme.Styles.Visuals;

public final class MenuScene extends TransitionState<com.talrilia.snake.game.scene.SceneContext, GameContext> {

  public MenuScene(StateTransition transition, SelectionTool selector, InputDispatcher input, GameContext assets, SceneContext layers) {
    super(transition, selector, input, assets, layers);
  }

  @Override
  protected final TransitionResult createState(Easing action) {
    // Every action is handled the same way; the action argument is not inspected.
    context.sound.playOnce(SoundEvent.button_up);
    context.sound.playOnce(SoundEvent.transition_menu_out);
    return ChainedTransition.chainIn(this, transition.exit, 1f);
  }

  @Override
  public final void applyOut(StateHandler handler, float relativeTime) {
    // The eased value replaces relativeTime, so the base animation keeps its shape but changes
    // pace.
    super.applyOut(handler, Visuals.ButtonStyle.fadeInCurve.ease(relativeTime));
  }

  @Override
  public final void applyIn(StateHandler handler, float relativeTime) {
    super.applyIn(handler, Visuals.ButtonStyle.fadeOutCurve.ease(relativeTime));
  }
}
