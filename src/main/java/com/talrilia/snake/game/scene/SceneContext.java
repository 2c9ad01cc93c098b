/*
 * Holds every scene of a game session in one object so scenes can reach each other, as GameAdScene
 * does with hud, navigator and scene. The four optional screens are wrapped in Maybe, so callers
 * must check that they are present before using them.
 */
package com.talrilia.snake.game.scene;

import com.talrilia.dunder2d.ads.service.AdStateMachine;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.game.ads.GameAdScene;
import com.talrilia.snake.badge.LevelCompleteScreen;
import com.talrilia.snake.endless.prompt.EndlessUnlockPrompt;
import com.talrilia.snake.gameover.GameOverScreen;
import com.talrilia.snake.game.menu.MenuScene;
import com.talrilia.snake.modeselect.ModeSelectScreen;
import com.talrilia.snake.scene.pause.PauseScene;
import com.talrilia.snake.level.scene.LevelScene;
import com.talrilia.snake.scene.dialog.RatePromptScene;

public final class SceneContext {

  public final LevelScene scene;
  public final PauseScene settings;
  public final GameOverScreen hud;
  public final GameAdScene adScene;
  /**
   * Ad state machine used to show interstitials and to chain back out of them.
   */
  public final AdStateMachine<SceneContext, GameContext> navigator;

  public final MenuScene gameState;

  public final Maybe<ModeSelectScreen> timers;
  public final Maybe<LevelCompleteScreen> rewardButtons;
  public final Maybe<RatePromptScene> progress;
  public final Maybe<EndlessUnlockPrompt> levelStats;

  /**
   * Package-private, so instances can only be created by code in this package.
   */
  SceneContext(LevelScene scene, PauseScene settings, GameOverScreen hud, GameAdScene adScene, AdStateMachine<SceneContext, GameContext> navigator, MenuScene gameState, Maybe<ModeSelectScreen> timers, Maybe<LevelCompleteScreen> rewardButtons, Maybe<RatePromptScene> progress, Maybe<EndlessUnlockPrompt> levelStats) {
    this.scene = scene;
    this.settings = settings;
    this.hud = hud;
    this.adScene = adScene;
    this.rewardButtons = rewardButtons;
    this.navigator = navigator;
    this.gameState = gameState;
    this.timers = timers;
    this.progress = progress;
    this.levelStats = levelStats;
  }
}
