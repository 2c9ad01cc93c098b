/*
 * Quarter-disc region: the point must lie on the Quadrant's side of the anchor's center in both x
 * and y, and within the anchor's weight as a radius.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.drawing.Anchor;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.render.batch.Quadrant;
import com.talrilia.dunder2d.util2.Geometry;

final class QuadrantRegion extends AbstractRegion {

  private final Quadrant corner;
  private final Anchor circle;

  QuadrantRegion(Quadrant corner, Anchor circle) {
    this.corner = corner;
    this.circle = circle;
  }
  @Override
  public final boolean contains(Vec2 point) {
    float px = point.getX();
    float cx = circle.point.getX();
    // flipX selects the side at or right of the center, otherwise at or left of it; the cheap axis
    // checks return early before the distance test runs.
    boolean boundsCheck = corner.flipX ? px >= cx : px <= cx;
    if (!boundsCheck) return false;
    
    float py = point.getY();
    float cy = circle.point.getY();
    boundsCheck = corner.flipY ? py >= cy : py <= cy;
    if (!boundsCheck) return false;
    
    float qdist = Geometry.squaredDistance(cx, cy, px, py);
    // The rim is inclusive; e.g. weight 1 and a point (0.6, 0.8) from the center gives 1 <= 1.
    return qdist <= circle.weight * circle.weight;

  }

}
