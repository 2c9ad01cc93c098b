/*
 * Builds a row of five gold stars, centred horizontally and offset vertically from the dialog
 * scene's origin. Each star gets a down-right shadow that follows its size tween and a flash
 * scaling. The flash starts after a delay that grows with the star's index, so the stars light up
 * one after another.
 */
package com.talrilia.snake.scene.dialog;

import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.scaling.scale.LinearScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.DecorationConfig;
import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.dialog.SceneContext;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.dunder2d.o.a.painting.TexturedPainter;
import com.talrilia.dunder2d.util2.Layout;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.snake.content.style.layout.StarStyle;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.GameContext;

public final class StarRowFactory
{
  private static final int   numberStars     = 5;

  public static Decoration createStarRow(SceneContext dialog, GameContext context) {
    // Starts at the offset Layout computes for numberStars items spaced StarStyle.spacing apart,
    // and each pass then adds one spacing.
    float initialX       = Layout.centerOffset(StarStyle.spacing, numberStars);
    RelVector origin  = RelVector.ofY(dialog.scene.origin, StarStyle.rowOffset);
    Color      spriteColor = dialog.scene.texture;

    Sprite[] stars = new Sprite[numberStars];
    for(int i = 0; i < numberStars; i++)
    {
                 FloatTween tween  = new FloatTween(StarStyle.starSize);
                 Sprite     sprite = new Sprite(RelVector.ofX(origin,
      initialX), dialog.scene.getDepth(),     tween, SpriteId.star_gold, context.font);

      // The shadow spacing reads the star's own size tween, and the shadow is painted with the
      // scene's texture colour.
      Velocity           velocity = new Velocity(Direction.DOWN_RIGHT, SpacingValue.of(tween),
      new                TexturedPainter(spriteColor));

      sprite.setFlash(new DecorationConfig(sprite.getPosition(), sprite.getDepth(),
                               sprite.tween,
      SpriteId.star_gold, velocity));

                             LinearScaling flash = new LinearScaling();
      ScalingTask            flashScaling  = new ScalingTask(new FloatTween(1.0F), flash);
                             // The delay is 0.5 + i * 0.18, so star 0 starts at 0.5 and star 4 at
                             // 1.22, with a 0.18 gap between neighbours.
                             flashScaling.startDelayed(Interpolation.startMin, 1.2F, 0.5F + i * 0.18F, 0.5F);

      flash.setStepping(1.0F, 1);
      // The star's colour is driven by the flash scaling, so the delayed start above sets when
      // each star flashes.
      sprite.colorSource = new TweenFloat(sprite, flashScaling, false);

      stars[i] = sprite;
      initialX     += StarStyle.spacing;
    }

    return new DecorationGroup(origin, stars);
  }
}
