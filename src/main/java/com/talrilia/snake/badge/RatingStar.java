package com.talrilia.snake.badge;

import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.tween.ColorTween;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.dunder2d.tween.TweenParallel;
import com.talrilia.dunder2d.k.ease.EasedTimer;
import com.talrilia.dunder2d.k.color.ColorStop;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.scene.StarColor;

/**
 * One star of the bar. Its state moves from HIDDEN to APPEARING or from SHOWN to SCALING, and a fresh
 * star has state 0 until updateRatings runs.
 */
final class RatingStar {
  private final SoundManager sound;
  final EasedTimer scaleAnim;
  private final StarColor rating;
  RatingListener listener;
  int state;
  private final SoundEffect texture;
  final Sprite sprite;
  boolean shown;
  ColorStop color;

  RatingStar(StarColor rating, Sprite sprite, EasedTimer bounceAnim, SoundEffect ratingSound, SoundManager soundManager) {
    this.rating = rating;
    this.sprite = sprite;
    this.scaleAnim = bounceAnim;
    this.texture = ratingSound;
    this.sound = soundManager;
  }

  // A hidden star pops in and reports itself to the listener; a shown one restarts its bounce.
  final void advance() {
    if (state == State.HIDDEN) {
      ScalingTask scaling = new ScalingTask(new FloatTween(1), new CallbackScaling());
      scaling.start(EasingTables.ratingStarScale.curve, 0f, 0.35f);
      TweenFloat scale = new TweenFloat(this.sprite, scaling, false);

      ColorStop starColor = this.color.copy();
      ColorStop faded = this.color.copy();
      faded.position = 0f;

      Tween fade = Tween.of(0.3f, Easing.ease);
      ColorTween stroke = new ColorTween(this.color, starColor, faded, fade);

      // This replaces the NullTween that updateRatings set, so the pop-in scale and the stroke
      // fade run together.
      this.sprite.colorSource = new TweenParallel(scale, stroke);
      this.sound.playOnce(this.texture);
      // The state changes before the listener runs, so if the listener calls advance again,
      // neither branch runs.
      this.state = State.APPEARING;
      this.listener.onRatingSelected(this.rating, this.sprite.getPosition());
    } else if (state == State.SHOWN) {
      this.scaleAnim.elapsed = 0;
      this.sound.playOnce(this.texture);
      this.state = State.SCALING;
    }
    // APPEARING, DONE and unset stars take neither branch above, but are still marked shown.
    this.shown = true;
  }

  /**
   * Plain int constants from 1 to 5. A value of 0 matches none of them.
   */
  static final class State {
    public static final int HIDDEN = 1;
    public static final int APPEARING = HIDDEN + 1;
    public static final int SHOWN = APPEARING + 1;
    public static final int DONE = SHOWN + 1;
    public static final int SCALING = DONE + 1;

    protected State() {
    }
  }
}
