/*
 * Stores the four star score limits and turns a score into a completion rating, where the lowest
 * score earns the most stars.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.scene.CompletionState;

public final class ScoreThresholds {
  private final int good;
  private final int great;
  private final int perfect;

  public final int[] scores;

  public ScoreThresholds(final int ok, final int good, final int great, final int perfect) {
    this.good = good;
    this.great = great;
    this.perfect = perfect;
    // The order is ok, good, great, perfect; ok is not used by starFor.
    this.scores = new int[]{ok, good, great, perfect};
  }

  // Lower scores rate higher
  public final CompletionState starFor(final int score) {
    // With limits 1000, 2000, 3000, 4000, a score of 1500 is past perfect but within great, so it
    // rates GREAT; any score over good, even past ok, rates OK.
    return score <= perfect ? CompletionState.COMPLETED_PERFECT :
        score <= great ? CompletionState.COMPLETED_GREAT :
            score <= good ? CompletionState.COMPLETED_GOOD :
                CompletionState.COMPLETED_OK;
  }
}
