/*
 * Keeps the rating bar's clock label horizontally inside a given range: clampCamera resets the
 * label's X offset and shifts it back over whichever edge it crosses. The anchor decoration is
 * held here so that RatingDisplay can draw it next to the label.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.text.layout.ClockLabel;

/**
 * Keeps a label of the rating bar inside its horizontal limits.
 */
public final class RatingBounds {
  final Vec2 position;
  final Decoration anchor;
  final ClockLabel camera;
  final PathTween velocity;
  private final Range limits;

  public RatingBounds(Vec2 position, Decoration anchor, ClockLabel camera, Range limits) {
    this.position = position;
    this.anchor = anchor;
    this.camera = camera;
    this.velocity = new PathTween();
    this.limits = limits;
  }

  final void clampCamera() {
    // The offset is zeroed first, so each call clamps from the unshifted place and shifts do not
    // add up. For example, with min 10 and a start of -5 the label moves right by 15.
    camera.getPosition().posX = 0;
    if (camera.getStart() < limits.min) {
      camera.getPosition().translate(limits.min - camera.getStart(), 0);
    } else if (camera.getRight() > limits.max) {
      camera.getPosition().translate(limits.max - camera.getRight(), 0);
    }
  }
}
