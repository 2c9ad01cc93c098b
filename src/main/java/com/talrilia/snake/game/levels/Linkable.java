/*
 * The calls a linked level gives to move between neighbours and to read its theme and id;
 * LinkedNode supplies the linking part.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.model.theme.Skin;

public interface Linkable {
  Skin getTheme();
  LevelId getId();

  boolean hasPrevious();
  Linkable getPrevious();

  boolean hasNext();
  Linkable getNext();

  boolean isNextBlocked();
}
