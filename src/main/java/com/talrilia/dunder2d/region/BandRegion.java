/*
 * Tests whether a point lies in a horizontal band: x between two limits given in either order, and
 * y from a floor up to a margin below the viewport's tallScale maximum.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.viewport.Viewport;

public final class BandRegion extends AbstractRegion {

  private final float margin;
  private final float minX;
  private final float maxX;
  private final float minY;
  private final Viewport bounds;
  
  public BandRegion(float point, float minX, float maxX, Viewport bounds) {
    this.minY = point; 
    // Sorting the two limits lets callers pass them in either order; e.g. (0.8, 0.2) gives minX
    // 0.2 and maxX 0.8.
    this.minX = Math.min(minX, maxX);
    this.maxX = Math.max(minX, maxX);
    this.margin = 0.02f;
    this.bounds = bounds;
  }

  @Override
  public final boolean contains(Vec2 point) {
    // The ceiling is read from the viewport on every call, so it follows any change to
    // tallScale.max; all bounds are inclusive.
    return point.getY() >= minY && point.getY() <= bounds.tallScale.max - margin &&
        point.getX() >= minX && point.getX() <= maxX;
  }
}
