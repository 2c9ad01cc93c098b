/*
 * A state manager that can tell whether the level scene from its SceneContext is the current
 * state.
 */
package com.talrilia.snake.game.scene;

import com.talrilia.dunder2d.render.batch.SpriteFrame;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateManager;

public final class SceneStateManager extends StateManager {

  private final SceneContext sceneState;

  public SceneStateManager(StateHandler handler, SceneContext sceneState, SpriteFrame debugLayer) {
    super(handler, debugLayer);
    this.sceneState = sceneState;
  }

  public final boolean isActive() {
    // Reference comparison: true only when the current state object is that exact level scene.
    return this.state == sceneState.scene;
  }
}
