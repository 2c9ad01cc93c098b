/*
 * Draws a four-second progress bar in three layers: the bar sprite, a white fill sized from the
 * frame's tweens and the elapsed fraction, then the frame. GameAdScene changes elapsed and state
 * through package access.
 */
package com.talrilia.snake.game.ads;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.listener.Listener;

public final class ProgressBar implements Listener {

  private final Outline barSprite;
  private final Outline frameSprite;
  private final Vec2 assets;
  /*package*/ final float duration;
  /*package*/ float elapsed;
  /*package*/ State state;

  public ProgressBar(Vec2 assets, Outline barSprite, Outline frameSprite) {
    this.assets = assets;
    this.barSprite = barSprite;
    this.frameSprite = frameSprite;
    this.duration = 4f;
    this.reset();
  }

  public final void reset() {
    elapsed = 0f;
    // A new bar starts in ACTIVE, which the ad scene treats as paused until it sets IDLE.
    state = State.ACTIVE;
  }

  @Override
  public final void onEvent(SpriteDrawer drawer) {
    barSprite.draw(drawer);

    final float off = frameSprite.tween.current;
    final float height = frameSprite.sizeTween.current;
    final float inset = 0.01f;
    // Offset slightly from the bar's depth so the fill does not share a depth value with it.
    final float orthoDepth = barSprite.getDepth() - 0.0001f;
    final float width = 2f * height;
    // Clamped so that elapsed time past the duration still draws a full bar; for example, 3 of 4
    // seconds gives 0.75, so the fill is 1.5 times the frame height plus the inset.
    final float progress = Math.min(1f, elapsed / duration);

    drawer.drawRectFromRight(
      frameSprite.getStart() + inset,
      frameSprite.getPosition().getY() - off - inset,
      width * progress + inset,
      2f * (off + inset),
      orthoDepth,
      Color.WHITE
    );
    frameSprite.draw(drawer);
  }

  /*package*/ enum State {
    IDLE, ACTIVE, DONE
  }
}
