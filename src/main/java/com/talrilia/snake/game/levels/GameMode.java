/*
 * Defines the game modes as Named values, so they can be the world part of a LevelId. Only ENDLESS
 * exists, and its key is used for lookup, for toString and so for the LevelId label.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.R;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.ItemRarity;

public enum GameMode implements Named {
  ENDLESS("endless", ItemRarity.endlessId);

  public static final GameMode[] VALUES = GameMode.values();

  public final String key;
  public final int modeId;
  public final int order;
  private final int nameRes;

  private GameMode(final String key, final int id) {
    this.key = key;
    this.modeId = id;
    // The constructor gives every constant order 35 and the endless name resource, whatever is
    // passed in.
    this.order = 35;
    this.nameRes = R.string.endless;
  }

  public static GameMode fromKey(final String key) {
    for (int i = 0; i < VALUES.length; ++i) {
      final GameMode mode = VALUES[i];
      if (mode.key.equals(key)) return mode;
    }
    throw new IllegalArgumentException("Not found: " + key);
  }

  /**
   * LevelId builds its label from this, so LevelId(ENDLESS, 3) gets the label "endless 3" through
   * the space separator.
   */
  @Override public final String toString() {
    return key;
  }

  @Override public final String getSeparator() {
    return " ";
  }

  @Override public final String getName(final GameContext ctx) {
    return ctx.getString(nameRes);
  }
}
