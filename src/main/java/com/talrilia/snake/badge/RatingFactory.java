/*
 * Builds the four slots of the rating bar, spreading them evenly along the bar sprite. Each slot
 * gets an outline body, a glow and a star wired to its own sound. The glow is an icon for slot 0
 * and a threshold clock label for the rest. The stars start with state 0, so
 * RatingSet.updateRatings must run before any of them is advanced.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.decoration.DecorationConfig;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.decoration.Wall;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.o.a.painting.TexturedPainter;
import com.talrilia.dunder2d.k.ease.EasedTimer;
import com.talrilia.dunder2d.k.ease.EaseCurve;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.ClockLabel;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.StarColor;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.theme.Styles.Assets.Textures;
import com.talrilia.snake.theme.Styles.Visuals.ThemeColors.PanelStyle;

public final class RatingFactory {

  public static RatingSet create(Wall sprite, Level level, GameContext ctx) {
    float vertical = sprite.getDepth();
    // This count also sets the length of the sound array and the range of threshold indices read.
    RatingSlot[] slots = new RatingSlot[4];
    // Slots sit at start plus i times spacing. With a radius of 30 that gives offsets of -30, -10,
    // 10 and 30, an even spread from -radius to +radius.
    float spacing = 2 * PanelStyle.radius / 3;
    float start = -PanelStyle.radius;
    int[] thresholds = level.getPlanner().scores;
    // The sound index follows the slot index, so slot 3 plays rating_perfect.
    SoundEffect[] ratingSounds = {SoundEvent.rating_ok, SoundEvent.rating_good, SoundEvent.rating_great, SoundEvent.rating_perfect};

    for (int i = 0; i < slots.length; i++) {

      RelVector slotPos = RelVector.ofX(sprite.getPosition(), start + i * spacing);
      float h = sprite.tween.current;
      // The outline is placed h above the slot, where h is the sprite tween's current value, read
      // once per slot.
      Outline body = BorderBuilder.build(RelVector.ofY(slotPos, h), h, h * 2, h, sprite.getDepth(), PanelStyle.borderColor, BorderStyle.EMPTY, Velocity.NONE);

      Decoration glow;
      // Slot 0 shows a fixed icon in place of a score. Slots 1 to 3 show thresholds[i], so the
      // planner must supply at least four scores.
      if (i == 0) {
        Sprite icon = new Sprite(RelVector.ofY(slotPos, PanelStyle.iconOffset), vertical, PanelStyle.iconSize, SpriteId.levelcompleted_time, ctx.font);
        icon.setStroke(PanelStyle.lowColor);
        glow = icon;
      } else {
        int threshold = thresholds[i];
        // Slots 1 and 2 use lowColor and slot 3 uses highColor.
        Color labelColor = i < 3 ? PanelStyle.lowColor : PanelStyle.highColor;
        ClockLabel theme = ClockLabel.create(ctx.font, RelVector.ofY(slotPos, PanelStyle.labelOffset), vertical, Alignment.CENTER, PanelStyle.labelScale, labelColor);
        theme.value = threshold;
        glow = theme;
      }

      RelVector starPos = RelVector.ofY(slotPos, PanelStyle.starOffset);
      // Only the last slot's star is gold; all others are red.
      StarColor rating = i == 3 ? StarColor.GOLD : StarColor.RED;
      SoundEffect ratingSound = ratingSounds[i];
      SoundManager soundManager = ctx.sound;

      SpriteKey starColor = rating.color;
      // The same FloatTween feeds both the star sprite and its velocity spacing, so changing one's
      // scale changes the other.
      FloatTween spread = new FloatTween(PanelStyle.baseScale);
      Sprite star = new Sprite(starPos, vertical, spread, starColor, ctx.font);
      Velocity starVelocity = new Velocity(Direction.DOWN, SpacingValue.of(spread), new TexturedPainter(Textures.starTexture));
      DecorationConfig starDecoration = new DecorationConfig(starPos, vertical, star.tween, starColor, starVelocity);
      star.setFlash(starDecoration);

      // Each star gets its own bounce timer eased on a sine curve between 1.0 and 1.18. RatingStar
      // resets its elapsed time when a shown star is advanced again.
      EasedTimer bounceAnim = new EasedTimer(Range.between(1.0f, 1.18f), EaseCurve.SINE, 0.3f);

      RatingStar slot = new RatingStar(rating, star, bounceAnim, ratingSound, soundManager);
      slots[i] = new RatingSlot(slotPos, body, glow, slot);
    }
    return new RatingSet(slots);
  }
}
