/*
 * Base for in-game scenes that keeps the current level and offers three navigation helpers: back
 * to the menu, a restart of the level, or on to the next level. Each plays the button and
 * scene-transition sounds before returning its transition result.
 */
package com.talrilia.snake.game.scene;

import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.ModuleFactory;
import com.talrilia.snake.scene.SceneTransition;
import com.talrilia.snake.model.level.Level;

public abstract class SceneBase extends StatefulController<SceneContext, GameContext> {

  public final Level levelProvider;

  protected SceneBase(StateTransition transition, SelectionTool selector, InputDispatcher input, Level levelProvider, GameContext assets) {
    super(transition, selector, input, assets);
    this.levelProvider = levelProvider;
  }

  protected final TransitionResult goToMenu() {
    context.sound.playOnce(SoundEvent.button_up);
    context.sound.playOnce(SoundEvent.transition_scene);
    // Menu and next-level moves are returned as named handles, while retry builds its transition
    // directly.
    return TransitionResult.ofHandle(SceneTransition.GAME_TO_MENU);
  }

  protected final TransitionResult retryLevel() {
    context.sound.playOnce(SoundEvent.button_up);
    context.sound.playOnce(SoundEvent.transition_scene);
    // Set before ModuleFactory builds the transition from state.scene, so the new module sees the
    // scene as active.
    state.scene.active = true;
    return TransitionResult.ofTransition(ModuleFactory.create(context.viewport, state.scene));
  }

  protected final TransitionResult goToNextLevel() {
    context.sound.playOnce(SoundEvent.button_up);
    context.sound.playOnce(SoundEvent.transition_scene);
    return TransitionResult.ofHandle(SceneTransition.GAME_LEVEL_NEXT);
  }
}
