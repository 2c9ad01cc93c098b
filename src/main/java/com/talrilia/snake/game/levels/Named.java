/*
 * Names the world part of a level id: the separator that goes before the number and a localized
 * display name.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.scene.GameContext;

public interface Named {
  String getSeparator();
  String getName(GameContext ctx);
}
