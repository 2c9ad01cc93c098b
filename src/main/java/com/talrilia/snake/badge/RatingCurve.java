package com.talrilia.snake.badge;

/**
 * Maps a value onto the rating bar's progress, linear between consecutive thresholds.
 */
final class RatingCurve {

  /**
   * Thresholds must descend, and values at or above thresholds[0] give 0 while values below
   * thresholds[3] give 1. Example: {60,40,20,10} and value 30 give 1/3 + (1 - 10/20)/3 = 0.5.
   */
  static float progress(int[] thresholds, int value) {
    float slotWidth = 1f / 3;
    if (value < thresholds[0]) {
      for (int i = 1; i <= 3; i++) {
        if (value >= thresholds[i]) {
          int diff = value - thresholds[i];
          int range = thresholds[i - 1] - thresholds[i];
          return (i - 1) * slotWidth + (1 - (float) diff / range) * slotWidth;
        }
      }
      return 1f;
    }
    return 0f;
  }

  protected RatingCurve() {
  }
}
