/*
 * Creates corner regions that all share a radius of 0.02, so each keeps the same margin from the
 * viewport edge.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.viewport.Viewport;

public final class CornerRegionFactory {
  private static final float SAFEZONE_SIZE = .02f;

  public static CornerRegion create(Corner corner, Vec2 center, Viewport bounds) {
    return new CornerRegion(corner, center, SAFEZONE_SIZE, bounds);
  }
}
