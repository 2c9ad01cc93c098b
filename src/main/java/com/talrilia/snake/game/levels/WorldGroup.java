/*
 * Holds one group of loaded worlds, which WorldSet flattens.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.game.data.world.World;

public final class WorldGroup {
  public final World[] worlds;

  public WorldGroup(final World[] worlds) {
    this.worlds = worlds;
  }
}
