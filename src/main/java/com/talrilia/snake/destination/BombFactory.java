/*
 * Supplies the bomb pool with new bombs that share one segment list and maximum scale, each with
 * its own wave timer; the manager sets each bomb's kind and state when it activates it.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.util.Factory;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.scene.WaveTimer;

/** Generates new uninitialized bombs attached to a snake. */
public final class BombFactory implements Factory {
  final GrowList segments;
  final float maxScale;

  public BombFactory(GrowList segments, float maxScale) {
    this.segments = segments;
    this.maxScale = maxScale;
  }

  @Override
  public final Object create() {
    return new Bomb(segments,
      new WaveTimer(2.6f, 15.0f),
      maxScale);
  }
}
