/*
 * Gives every snake visual speed, size and luck stats between 0 and 1, taken against the smallest
 * and largest value across all snakes. Size is the average of a snake's part sizes, read in the
 * order its motion algorithm visits them. Each snake's stats may be set only once, so normalize
 * must run once on a set of snakes.
 */
package com.talrilia.snake.game.loading;

import android.content.Context;

import com.talrilia.dunder2d.util2.MotionMode;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.model.skin.Stats;

public final class Normalizer {

  public final Context context;

  public Normalizer(final Context context) {
    this.context = context;
  }

  // Scales speed, size and luck of every snake to 0..1 across all snakes; smaller snakes rate higher on size
  public static void normalize(final SnakeVisual[] items) {
    // The first snake seeds each minimum and maximum, so the array must not be empty.
    float maxLuck  = items[0].luck;
    float minLuck  = items[0].luck;
    float maxSpeed = items[0].speed;
    float minSpeed = items[0].speed;
    float maxSize  = averageSize(items[0]);
    float minSize  = maxSize;
    for (int i = 1; i < items.length; ++i) {
      final SnakeVisual item = items[i];
      final float size = averageSize(item);

      if (item.luck  < minLuck ) minLuck  = item.luck;
      if (item.luck  > maxLuck ) maxLuck  = item.luck;
      if (item.speed < minSpeed) minSpeed = item.speed;
      if (item.speed > maxSpeed) maxSpeed = item.speed;
      if (size       < minSize ) minSize  = size;
      if (size       > maxSize ) maxSize  = size;
    }

    // When every snake has the same value, the range is 0 and the float division gives NaN for
    // that stat.
    final float rangeSize  = maxSize  - minSize;
    final float rangeSpeed = maxSpeed - minSpeed;
    final float rangeLuck  = maxLuck  - minLuck;

    for (int i = 0; i < items.length; ++i) {
      final SnakeVisual item = items[i];
      // With speeds 2, 4 and 6, the minimum is 2 and the range is 4, giving 0, 0.5 and 1. Size is
      // flipped, so the largest snake gets 0.
      final Stats stats = new Stats(
          (items[i].speed - minSpeed) / rangeSpeed,
          1f - (averageSize(items[i]) - minSize) / rangeSize,
          (items[i].luck - minLuck) / rangeLuck
      );
      // Checked only after the stats are computed, so a second call throws on the first snake it
      // reaches and the rest keep their first stats.
      if (item.stats != null) {
        throw new IllegalStateException("Second assignment attempted");
      }
      item.stats = stats;
    }
  }

  // Averages the part sizes in the order the algorithm visits them, until it comes back to the first one
  private static float averageSize(final SnakeVisual input) {
    int n = 1;
    final MotionMode algorithm = input.parts.sizes.algorithm;
    final float[] items = input.parts.sizes.list;
    // The visit starts at the index the algorithm returns for step 0 and stops when the index for
    // step n comes back to it, so a part is counted once for each step before the return.
    final int start = algorithm.next(items.length, 0);
    float total = items[start];
    // The step passed is the current count n, so each pass asks for the next step; the loop ends
    // only when the algorithm returns to start.
    for (int i = algorithm.next(items.length, 1); i != start; i = algorithm.next(items.length, n)) {
      total += items[i];
      ++n;
    }
    return total / n;
  }
}
