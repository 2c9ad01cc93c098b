/*
 * Actions a scene can receive; implementing Easing lets each value be passed to onAction, where
 * GameAdScene reacts only to NO_ADS.
 */
package com.talrilia.snake.game.scene;

import com.talrilia.dunder2d.geometry.easing.Easing;

public enum SceneAction implements Easing {
  PAUSE_GAME,
  CHANGE_SNAKE,
  RESUME,
  RETRY,
  PREV_LEVEL,
  NEXT_LEVEL,
  MAIN_MENU,
  MAIN_MENU_WORLD_COMPLETED,
  SUPER_MAGNETS_FREE,
  SUPER_MAGNETS_VIDEO,
  SUPER_MAGNETS_PAID,
  SKIP_LEVEL,
  NO_ADS,
  CUSTOM_LEVEL_LEADERBOARD,
  SAVE_RECORDING
}
