/*
 * Callback told a star's color and position when a hidden star pops in.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.snake.scene.StarColor;

public interface RatingListener {

  void onRatingSelected(StarColor rating, Vec2 position);
}
