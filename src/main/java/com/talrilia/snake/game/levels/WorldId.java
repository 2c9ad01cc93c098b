/*
 * Identifies a world by difficulty and number. Its label, such as "hard 2", backs toString, equals
 * and hashCode and is the world part of each LevelId label, while getName builds a localized name.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.scene.GameContext;

public final class WorldId implements Named {
  public final Difficulty difficulty;
  public final int number;

  private final String label;

  public WorldId(final Difficulty difficulty, final int number) {
    this.difficulty = difficulty;
    this.number = number;
    this.label = difficulty.key + " " + number;
  }

  @Override public final String getSeparator() {
    // Joins the world label to the level number, so level 5 of "hard 2" is labelled "hard 2-5".
    return "-";
  }

  @Override public final String toString() {
    return label;
  }

  @Override public final String getName(final GameContext ctx) {
    // Uses the difficulty's name resource, so the shown name follows the device language while the
    // label stays fixed.
    return ctx.getString(difficulty.nameRes) + " " + number;
  }

  @Override public final boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    final WorldId that = (WorldId) o;
    return label != null ? label.equals(that.label) : that.label == null;
  }

  @Override public final int hashCode() {
    return label != null ? label.hashCode() : 0;
  }
}
