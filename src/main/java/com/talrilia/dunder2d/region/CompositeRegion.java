/*
 * Turns an outline into a hit region made of one QuadrantRegion per corner anchor and one
 * RectRegion per edge bar, and reports a hit when any piece contains the point. When the outline
 * has a handle, the outline is first rebuilt from its current tween values with its y raised and
 * its height grown. The rebuilt outline keeps the corner weights but gets no style and no
 * velocity.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.drawing.Anchor;
import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.render.batch.Quadrant;

public final class CompositeRegion extends AbstractRegion {

  /**
   * Corner i is paired with Quadrant.values()[i], so the order of outline.corners must match the
   * Quadrant declaration order and must not have more entries than Quadrant.
   */
  private static final Quadrant[] CORNERS = Quadrant.values();
  private final AbstractRegion[] regions;
  
  public CompositeRegion(Outline outline) {
    // A visible handle extends the hit area upwards by half its size.
    if (outline.handle.isPresent()) {
      // e.g. a handle bounds value of 0.1 gives height 0.05, which is added both to the y offset
      // and to the outline's tween height.
      float height = outline.handle.value.bounds.current / 2.0f;
      RelVector offset = RelVector.of(outline.getPosition(), 0.0f, height);
      outline = BorderBuilder.build(offset,
          outline.sizeTween.current, outline.tween.current + height,
          outline.corners[0].weight, outline.corners[1].weight,
          outline.corners[2].weight, outline.corners[3].weight, 0.0f,
          null, BorderStyle.EMPTY, Velocity.NONE);
    }
    // One slot per corner, then one per edge; ii keeps counting across both loops, so 4 corners
    // and 4 edges fill indices 0-3 and then 4-7.
    regions = new AbstractRegion[outline.corners.length + outline.edges.length];
    
    int ii = 0;
    for (int i = 0; i < outline.corners.length; i++, ii++) {
      Anchor corner = outline.corners[i];
      regions[ii] = new QuadrantRegion(CORNERS[i], corner);
    }
    for (int i = 0; i < outline.edges.length; i++, ii++) {
      regions[ii] = RectRegion.fromRect(outline.edges[i]);
    }
  }

  @Override
  public final boolean contains(Vec2 point) {
    boolean contains = false;
    // Stops at the first piece that contains the point; an outline with no corners and no edges
    // gives an empty array that never matches.
    for (int i = 0; i < regions.length; i++) {
      if (regions[i].contains(point)) {
        contains = true;
        break;
      }
    }
    return contains;
  }

}
