/*
 * Region chosen by a Corner constant, a center point, a radius and a viewport; here the radius is
 * not a circle size but the distance kept from the viewport's top or bottom edge.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.viewport.Viewport;

public final class CornerRegion extends AbstractRegion {

  private final Vec2 center;
  private final float radius;
  private final Viewport bounds;
  private final Corner corner;

  public CornerRegion(Corner corner, Vec2 center, float radius, Viewport bounds) {
    this.corner = corner;
    this.center = center;
    this.radius = radius;
    this.bounds = bounds;
  }

  // The quadrant beyond the center point, clamped vertically by a margin from the viewport edge.
  @Override
  public final boolean contains(Vec2 point) {
    // Both axes are inclusive; e.g. TOP_LEFT with center (0.5, 0.5), radius 0.02 and tallScale.max
    // 1 accepts x <= 0.5 and y from 0.5 to 0.98.
    return (corner.right ? point.getX() >= center.getX() : point.getX() <= center.getX()) &&
        (corner.top ? point.getY() >= center.getY() && point.getY() <= bounds.tallScale.max - radius :
                point.getY() <= center.getY() && point.getY() >= bounds.tallScale.min + radius);
  }

}
