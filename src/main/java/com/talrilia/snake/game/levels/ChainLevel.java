/*
 * Wraps one endless level entry with its resolved theme, so the entry can sit in a chain of linked
 * nodes.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.theme.LevelData;
import com.talrilia.snake.model.theme.Skin;

public final class ChainLevel extends LinkedNode<ChainLevel> {
  public final LevelData level;
  public final Skin theme;

  public ChainLevel(final LevelData lvl, final Skin theme) {
    this.level = lvl;
    this.theme = theme;
  }

  public final GameMode getMode() {
    // The entry's world must be a GameMode, or this cast throws ClassCastException.
    return (GameMode) level.sprite.world;
  }

  @Override public final LevelId getId()    {
    return level.sprite;
  }

  @Override public final Skin    getTheme()  {
    return theme;
  }

  public final int getNumber() {
    return level.sprite.number;
  }
}
