/*
 * Axis-aligned rectangle region backed by a Bar; contains treats the bar's anchor as the
 * lower-left corner, with width and height extending right and up.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.drawing.Bar;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;

public final class RectRegion extends AbstractRegion {
  private final Bar rect;

  private RectRegion(Bar rect) {
    this.rect = rect;
  }
  
  public static RectRegion fromRect(Bar rect) {
    return new RectRegion(rect);
  }
  public static RectRegion centered(Vec2 center, float halfWidth, float halfHeight) {
    // Shifts the center by minus the half sizes to get the lower-left anchor; e.g. center (1, 1),
    // halfWidth 0.5 and halfHeight 0.25 give a 1 by 0.5 bar from (0.5, 0.75).
    RelVector offset = RelVector.of(center, -halfWidth, -halfHeight);
    return new RectRegion(new Bar(offset, halfWidth * 2, halfHeight * 2));
  }

  @Override
  public final boolean contains(Vec2 point) {
    float left = rect.anchor.getX();
    float right = rect.width + left;
    float bottom = rect.anchor.getY();
    float top = rect.height + bottom;
    // All four edges are inclusive; a negative width or height leaves right below left or top
    // below bottom, so no point is inside.
    return point.getX() >= left && point.getX() <= right && point.getY() >= bottom && point.getY() <= top;
  }
}
