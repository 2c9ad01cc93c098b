/*
 * Keeps the world groups and one flat array of all their worlds, built once when the set is made.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.game.data.world.World;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WorldSet {
  public final WorldGroup[] groups;
  public final World[] worlds;

  public WorldSet(final WorldGroup[] groups) {
    this.groups = groups;
    worlds = collectWorlds(groups);
  }

  /**
   * Keeps group order and then each group's world order, so the world in the first slot of the
   * first group comes first.
   */
  private static World[] collectWorlds(final WorldGroup[] groups) {
    final List<World> worlds = new ArrayList<>();
    for (int i = 0; i < groups.length; ++i) {
      Collections.addAll(worlds, groups[i].worlds);
    }
    return worlds.toArray(new World[worlds.size()]);
  }
}
