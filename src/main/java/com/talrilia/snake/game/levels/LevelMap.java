package com.talrilia.snake.game.levels;

import java.util.Map;

/**
 * A mapping from game mode to a linked list of levels.
 */
public final class LevelMap {
  private Map<GameMode, ChainLevel[]> levelsByMode;

  /**
   * The map is stored as given, so later changes to it show here.
   */
  public LevelMap(final Map<GameMode, ChainLevel[]> map) {
    levelsByMode = map;
  }

  /**
   * Returns null for a mode that has no entry.
   */
  public final ChainLevel[] levelsFor(final GameMode mode) {
    return levelsByMode.get(mode);
  }
}
