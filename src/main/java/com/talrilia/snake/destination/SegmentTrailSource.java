/*
 * Particle colour source that reads the last segment's colour at each call, so particles follow
 * the tail as it changes, and gives each particle a new empty colour.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.Interpolatable;
import com.talrilia.dunder2d.k.particle.ParticleSource;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.entity.SnakeSegment;

/** Particle source that takes its colour from the last segment of the snake. */
public final class SegmentTrailSource implements ParticleSource {
  final GrowList segments;

  public SegmentTrailSource(final GrowList segments) {
    this.segments = segments;
  }

  @Override
  public final Interpolatable shared() {
    // Needs a non-empty list whose backing array is a SnakeSegment array.
    return ((SnakeSegment[]) segments.items)[segments.size - 1].color.getColor();
  }

  @Override
  public final Interpolatable create() {
    return Color.empty();
  }
}
