/*
 * Holds one level of a world as read from data, with transient links to its world and id that
 * WorldLoader fills in after loading. getStars turns the level's dev time, its pause count and the
 * world's difficulty multipliers into four star score limits, and ratingFor maps a score through
 * them. world, and through it the mode and its difficulty, must be set before getTheme, getStars
 * or ratingFor is called.
 */
package com.talrilia.snake.game.data.world;

import com.talrilia.snake.model.geometry.Position;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.game.levels.Difficulty;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.LinkedNode;
import com.talrilia.snake.game.levels.ScoreRounder;
import com.talrilia.snake.game.levels.ScoreThresholds;
import com.talrilia.snake.scene.CompletionState;

public final class Level extends LinkedNode<Level> {
  public transient World world;
  public transient LevelId id;

  public Position position;
  public float radius;
  public float devTime;
  public int pauseTimeCount;

  /**
   * Filled by getStars on its first call and reused after that, so a later change to devTime,
   * pauseTimeCount or the difficulty is not seen.
   */
  private transient ScoreThresholds stars;

  @Override public final Skin getTheme() {
    return world.theme;
  }

  @Override public final LevelId getId() {
    return id;
  }

  public final ScoreThresholds getStars() {
    if (stars == null) {
      // Pauses are added to the time that gets scaled, then taken off again
      final Difficulty difficulty = world.mode.model.difficulty;
      // With devTime 20 and pauseTimeCount 2, idealTime is 29 and correction is 9, so a multiplier
      // of 1.5 gives 29 * 1.5 - 9 = 34.5, which ScoreRounder turns into 3450.
      final float idealTime = devTime + 4.5f * pauseTimeCount;
      final float correction = 4.5f * pauseTimeCount;
      final int okScore   = ScoreRounder.round(idealTime * difficulty.multiplierFor(CompletionState.COMPLETED_OK)     - correction);
      final int goodScore = ScoreRounder.round(idealTime * difficulty.multiplierFor(CompletionState.COMPLETED_GOOD)   - correction);
      final int greatScore= ScoreRounder.round(idealTime * difficulty.multiplierFor(CompletionState.COMPLETED_GREAT)  - correction);
      final int perfScore = ScoreRounder.round(idealTime * difficulty.multiplierFor(CompletionState.COMPLETED_PERFECT)- correction);
      // The four values are in rising star order, the order ScoreThresholds expects.
      stars = new ScoreThresholds(okScore, goodScore, greatScore, perfScore);
    }
    return stars;
  }

  public final CompletionState ratingFor(final int score) {
    return getStars().starFor(score);
  }
}
