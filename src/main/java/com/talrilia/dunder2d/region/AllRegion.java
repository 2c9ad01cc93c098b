/*
 * Region whose contains answers true for every point, whatever its coordinates, so it covers the
 * whole plane.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.viewport.Viewport;

public final class AllRegion extends AbstractRegion {

  private final Viewport bounds;

  public AllRegion(Viewport bounds) {
    this.bounds = bounds;
  }

  @Override
  public final boolean contains(Vec2 point) {
    return true;
  }
}
