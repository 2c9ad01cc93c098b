/*
 * Draws the rating bar and reveals earned stars. RatingFactory builds the RatingSet of slots, and
 * updateRatings sets each star's state. onValue then advances the stars that were earned, and
 * onEvent draws everything each frame. The scene must be assigned before slotProgress or onValue
 * runs, because both read it.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.Wall;
import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.listener.Listener;

/**
 * Draws the rating bar with its slots and stars, a label and the clamped marker,
 * and reveals the stars that were earned.
 */
public final class RatingDisplay implements ValueListener, Listener {

  final RatingBounds bounds;
  final Wall sprite;
  public final RatingSet slots;
  final Decoration label;
  boolean started;
  public final Vec2 position;
  LevelResult scene;

  public RatingDisplay(Vec2 position, Wall sprite, RatingSet slots, RatingBounds bounds, Decoration label) {
    this.position = position;
    this.sprite = sprite;
    this.slots = slots;
    this.bounds = bounds;
    this.label = label;
  }

  /**
   * Progress 0 puts the slot at the bar start and progress 1 at start plus twice extent.current.
   */
  final float slotX(int index) {
    // With a bar start of 100, extent.current of 50 and progress 0.5, the slot sits at 100 + 2 *
    // 50 * 0.5 = 150.
    return sprite.getStart() + 2 * sprite.extent.current * slotProgress(index);
  }

  final float slotProgress(int index) {
    // The slot index itself is passed as the value, checked against the planner's score
    // thresholds.
    return RatingCurve.progress(scene.game.getPlanner().scores, index);
  }

  @Override
  public final void onValue(int value) {
    RatingSet s = slots;
    // The value argument is not read; the earned count comes from the scene's current rating and
    // must not exceed the number of slots.
    int earned = scene.currentRating.totalValue();
    for (int i = 0; i < earned; i++) {
      RatingStar slot = s.slots[i].star;
      // Stars already advanced are skipped, so a repeated call does not replay their pop or sound
      // until updateRatings clears the flag.
      if (!slot.shown) {
        slot.advance();
      }
    }
    started = true;
  }

  @Override
  public final void onEvent(SpriteDrawer spriteDrawer) {
    // Things are drawn in a fixed order: the bar, then each slot's body, glow and star, then the
    // label, with the anchor and clock label last.
    this.sprite.draw(spriteDrawer);

    RatingSet s = this.slots;
    for (int i = 0; i < s.slots.length; i++) {

      RatingSlot slot = s.slots[i];

      slot.body.draw(spriteDrawer);
      slot.glow.draw(spriteDrawer);
      slot.star.sprite.draw(spriteDrawer);
    }

    this.label.draw(spriteDrawer);

    this.bounds.anchor.draw(spriteDrawer);
    this.bounds.camera.draw(spriteDrawer);
  }
}
