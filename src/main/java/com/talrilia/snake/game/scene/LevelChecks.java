/*
 * Returns true when the level is not a world level and all but one of its world's levels are
 * unlocked; with 10 levels and 9 unlocked, the result is true.
 */
package com.talrilia.snake.game.scene;

import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.progress.ProgressManager;

public final class LevelChecks {

  public static boolean isLastLevel(Level levelProvider, ProgressManager progress) {
    final World world = levelProvider.getPalette();

    return !progress.isWorldLevel(levelProvider.getState()) && progress.countUnlockedLevels(world) == world.levels.length -1;
  }

}
