/*
 * Holds the slots built by RatingFactory. setListener must be called before a hidden star is
 * advanced, since advance calls the listener. updateRatings marks the first totalValue stars
 * SHOWN, with a target scale of 2.2 times base and the default color. It marks the rest HIDDEN, at
 * base scale and dimmed at 0.7. For a total of 2, slots 0 and 1 are shown and slots 2 and 3 are
 * hidden.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.tween.NullTween;
import com.talrilia.dunder2d.k.color.ColorStop;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.theme.Styles.Assets.Textures;
import com.talrilia.snake.theme.Styles.Visuals.ThemeColors.PanelStyle;

public final class RatingSet {
  final RatingSlot[] slots;

  RatingSet(RatingSlot[] slots) {
    this.slots = slots;
  }

  public final void setListener(RatingListener listener) {
    for (int i = 0; i < this.slots.length; i++) {
      this.slots[i].star.listener = listener;
    }
  }

  final void updateRatings(CompletionState scene) {
    for (int i = 0; i < this.slots.length; i++) {
      boolean starShown = scene.totalValue() > i;
      RatingStar rest = this.slots[i].star;
      rest.state = starShown ? RatingStar.State.SHOWN : RatingStar.State.HIDDEN;
      rest.sprite.tween.setTarget(starShown ? 2.2f * PanelStyle.baseScale : PanelStyle.baseScale);
      rest.color = starShown ? ColorStop.DEFAULT : new ColorStop(Textures.dimColor, 0.7f);
      rest.sprite.stroke = rest.color;
      rest.sprite.colorSource = NullTween.INSTANCE;
      rest.scaleAnim.reset();
      // Clearing the flag lets the next onValue advance this star again.
      rest.shown = false;
    }
  }
}
