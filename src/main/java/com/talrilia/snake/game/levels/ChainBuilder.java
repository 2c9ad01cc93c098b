/*
 * Builds the endless level chain from the endless level table, resolving each entry's theme by its
 * label and linking each level to its neighbours.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.snake.theme.LevelData;
import com.talrilia.snake.theme.LevelTables;
import com.talrilia.snake.model.theme.Skin;

public final class ChainBuilder {

  /**
   * Builds the next/previous linked structure into an array.
   */
  public static ChainLevel[] buildChain(final ThemeRegistry themes) {
    final LevelData[] sprites = LevelTables.endless.levels;
    final ChainLevel[] levels = new ChainLevel[sprites.length];

    for (int i = 0; i < levels.length; ++i) {
      final LevelData sprite = sprites[i];
      // Throws IllegalArgumentException when a label has no loaded theme, so every theme named in
      // the table must be in the registry.
      final Skin theme = themes.getTheme(sprite.label);
      final ChainLevel level = new ChainLevel(sprite, theme);
      levels[i] = level;
    }

    // The ends get explicit empty links so hasPrevious and hasNext work on them; an empty table
    // makes this index throw.
    levels[0].setPrevious(Maybe.empty());

    for (int i = 1; i < levels.length; ++i) {
      levels[i].setPrevious(Maybe.of(levels[i-1]));
    }
    for (int i = 0; i < levels.length - 1; ++i) {
      levels[i].setNext(Maybe.of(levels[i+1]));
    }
    levels[levels.length - 1].setNext(Maybe.empty());

    return levels;
  }
}
