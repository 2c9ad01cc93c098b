/*
 * Circular region kept as an Anchor whose point is the center and whose weight is the radius;
 * contains compares the squared distance with the squared radius, so no square root is needed.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.drawing.Anchor;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util2.Geometry;

public final class CircleRegion extends AbstractRegion {

  private final Anchor circle;
  
  private CircleRegion(Anchor circle) {
    this.circle = circle;
  }
  public static CircleRegion create(Vec2 pos, float radius) {
    return new CircleRegion(new Anchor(pos, radius));
  }

  @Override
  public final boolean contains(Vec2 point) {
    float qdistance = Geometry.squaredDistance(circle.point.getX(), circle.point.getY(), point.getX(), point.getY());
    // Points exactly on the rim count as inside; e.g. radius 2 and a point 2 away gives 4 <= 4.
    return qdistance <= circle.weight * circle.weight;
  }

}
