/*
 * Rounds to the nearest tenth and scales by 100, so 12.345 becomes Math.round(123.45) * 10 = 1230.
 */
package com.talrilia.snake.game.levels;

public final class ScoreRounder {
  public static int round(final float input) {
    return Math.round(10.0f * input) * 10;
  }
}
