/*
 * Groups one slot's position, outline body, glow (an icon or threshold label) and star;
 * RatingDisplay draws the body, glow and star.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.g.geometry.Vec2;

final class RatingSlot {
  final Decoration glow;
  final RatingStar star;
  private final Vec2 position;
  final Decoration body;

  RatingSlot(Vec2 position, Decoration body, Decoration glow, RatingStar star) {
    this.position = position;
    this.body = body;
    this.glow = glow;
    this.star = star;
  }
}
