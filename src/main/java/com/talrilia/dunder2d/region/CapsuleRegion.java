/*
 * Builds a hit area from a handle as a rectangle plus two circles, all sized from the handle's
 * current tween values; contains accepts a point inside any of the three.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.drawing.Handle;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;

public final class CapsuleRegion extends AbstractRegion {
  private final RectRegion rect;
  private final CircleRegion startCap;
  private final CircleRegion endCap;

  public CapsuleRegion(Handle handle) {
    Vec2 point = handle.getPosition();
    float cap = handle.tween.current;
    float radius = handle.sizeTween.current / 2.0f;
    // The half sizes cap and radius make the rectangle 2*cap wide and 2*radius tall; e.g.
    // sizeTween 0.4 gives radius 0.2, so it is 0.4 tall.
    rect = RectRegion.centered(RelVector.ofY(point, radius), cap, radius);
    startCap = CircleRegion.create(point, cap);
    endCap = CircleRegion.create(handle.position.copy(), cap);
  }

  @Override
  public final boolean contains(Vec2 point) {
    return rect.contains(point) ||
        startCap.contains(point) ||
        endCap.contains(point);
  }
}
