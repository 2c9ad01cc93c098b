package com.talrilia.snake.game.menu;

import com.talrilia.dunder2d.core.action.Action;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.panel.PanelContext;
import com.talrilia.dunder2d.transition2.TransitionState;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.game.common.GameContext;
import com.talrilia.snake.game.scene.SceneContext;
import com.talrilia.snake.theme.Visuals;

public final class MenuScene extends TransitionState<SceneContext, GameContext> {

  public MenuScene(StateTransition transition, SelectionTool selector, InputDispatcher input, GameContext assets, PanelContext layers) {
    super(transition, selector, input, assets, layers);
  }

  @Override
  protected final TransitionResult createState(Action action) {
    context.sounds.play(SoundEvent.button_up);
    context.sounds.play(SoundEvent.transition_menu_out);
    // The cast throws ClassCastException unless transition.exit implements TransitionOut.
    return ChainedTransition.chain(this, (TransitionOut) transition.exit, 1f);
  }

  @Override
  public final void applyInverse(StateHandler handler, float relativeTime) {
    // The fade-in time is reshaped by the button curve before the base class applies it.
    super.applyInverse(handler, Visuals.ButtonStyle.fadeInCurve.ease(relativeTime));
  }

  @Override
  public final void apply(StateHandler handler, float relativeTime) {
    // The fade-out time is reshaped by the button curve before the base class applies it.
    super.apply(handler, Visuals.ButtonStyle.fadeOutCurve.ease(relativeTime));
  }
}
