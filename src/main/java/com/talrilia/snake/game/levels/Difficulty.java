/*
 * Lists the difficulty levels, each with a lookup key, a name resource, an icon and an array of
 * time multipliers. fromKey finds a constant by key, and multiplierFor picks the multiplier that
 * Level.getStars uses for one completion rating.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.R;
import com.talrilia.snake.theme.DifficultyTimes;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.CompletionState;

public enum Difficulty {
  normal("normal", R.string.normal, DifficultyTimes.normal, SpriteId.difficulty_normal),
  hard  ("hard",   R.string.hard,   DifficultyTimes.hard, SpriteId.difficulty_hard),
  extreme("extreme", R.string.extreme,DifficultyTimes.extreme,SpriteId.difficulty_extreme);

  public static final Difficulty[] VALUES = Difficulty.values();

  public final String key;
  public final int nameRes;
  public final SpriteKey iconRes;
  private final float[] multipliers;

  private Difficulty(final String name, final int nameRes, final float[] timeMulti, final SpriteKey iconRes) {
    this.key = name;
    this.nameRes = nameRes;
    this.multipliers = timeMulti;
    this.iconRes = iconRes;
  }

  /**
   * Matches key with equals, so a null key throws NullPointerException and an unknown key throws
   * IllegalArgumentException.
   */
  public static Difficulty fromKey(final String key) {
    for (int i = 0; i < VALUES.length; ++i) {
      final Difficulty item = VALUES[i];
      if (item.key.equals(key)) return item;
    }
    throw new IllegalArgumentException("Not found: " + key);
  }

  public final float multiplierFor(final CompletionState rating) {
    // The rating's totalValue counts from 1, so a totalValue of 1 reads multipliers[0]; the array
    // needs an entry for each value that is asked for.
    return multipliers[rating.totalValue() - 1];
  }
}
