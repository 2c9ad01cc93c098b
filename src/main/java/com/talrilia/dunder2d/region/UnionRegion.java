/*
 * Joins two regions so that a point inside either one counts; the second is tested only when the
 * first misses.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.geometry.Vec2;

public final class UnionRegion extends AbstractRegion {

  private final AbstractRegion first, second;

  public UnionRegion(AbstractRegion first, AbstractRegion second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean contains(Vec2 point) {
    return first.contains(point) || second.contains(point);
  }

}
