/*
 * Identifies a level by its world and its number, keeping a fixed label built from them. The label
 * backs toString, equals and hashCode, while format builds a localized name for display.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.scene.GameContext;

public final class LevelId {
  public final Named world;
  public final int number;

  private final String label;

  public LevelId(final Named world, final int number) {
    this.world = world;
    this.number = number;
    // Uses the world's toString, so a WorldId of hard 2 and level 5 gives "hard 2-5".
    this.label = world + world.getSeparator() + number;
  }

  @Override public final String toString() {
    return label;
  }

  public final String format(final GameContext ctx) {
    return world.getName(ctx) + world.getSeparator() + number;
  }

  @Override public final boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final LevelId lvl = (LevelId) o;
    // Only the label is compared, so two ids from different worlds with the same label and number
    // are equal.
    return label.equals(lvl.label);
  }

  @Override public final int hashCode() {
    return label.hashCode();
  }
}
