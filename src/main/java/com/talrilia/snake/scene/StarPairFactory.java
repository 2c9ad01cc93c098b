/*
 * Builds the HUD star pair from right to left: the gold star at the layout anchor, its counter to
 * its left, then the red star and its counter further left. Each position is derived from the
 * piece placed before it. Every piece sits at depth -0.9999, and each star gets its own flash
 * config, velocity and pulse timer.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.DecorationConfig;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.text.layout.Offset;
import com.talrilia.dunder2d.text.layout.TextStyle;
import com.talrilia.dunder2d.k.ease.EasedTimer;
import com.talrilia.dunder2d.k.ease.EaseCurve;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.SpriteFactory;
import com.talrilia.snake.graphics.style.theme.HudLayout;
import com.talrilia.snake.graphics.style.theme.TextStyles;

public final class StarPairFactory {

    // the gold star sits at the anchor, the red star left of the gold counter
    public static StarPair createStarPair(GameContext context) {
        AbsVector pin = HudLayout.starsAnchor.position.resolve(context.viewport);
        // Stars are sized at 1.375 layout units, which is 13.75 for a unit of 10.
        float size = 1.375f * HudLayout.unit;

        Sprite gold = new Sprite(
                pin,
                -0.9999f,
                size,
                SpriteId.star_gold,
                context.font);

        // The velocity drives the star's own size tween, and the flash config is given that same
        // tween.
        Velocity accelerator = SpriteFactory.createVelocity(gold.tween);

        gold.setFlash(new DecorationConfig(
                pin,
                -0.9999f,
                gold.tween,
                SpriteId.star_gold,
                accelerator));

        Vec2 center = gold.getPosition();
        Vec2 off = shiftLeft(center);

        CounterLabel gsl = createStarSprite(off, context);

        StarSprite gs = new StarSprite(
                gsl,
                gold,
                createAnimation());

        center = gsl.getPosition();
        // The red star sits 7 units left of the gold counter. With a unit of 10, a gold star at x
        // 500 puts the gold counter at 482, the red star at 412 and its counter at 394.
        center = center.plus(-7f * HudLayout.unit, 0);
        Sprite red = new Sprite(
                center,
                -0.9999f,
                size,
                SpriteId.star_red,
                context.font);

        accelerator = SpriteFactory.createVelocity(red.tween);
        red.setFlash(new DecorationConfig(
                center,
                -0.9999f,
                red.tween,
                SpriteId.star_red,
                accelerator));

        Vec2 red_center = red.getPosition();
        Vec2 rsl_psn_start = shiftLeft(red_center);

        CounterLabel rsl = createStarSprite(rsl_psn_start, context);

        StarSprite rs = new StarSprite(
                rsl,
                red,
                createAnimation());

        // The constructor takes the red star before the gold star.
        return new StarPair(context.profile, rs, gs);
    }

    /**
     * Gives a point 1.8 units left of p on x, which is where each counter sits relative to its
     * star.
     */
    private static Vec2 shiftLeft(Vec2 p) {
        float x = -1.8f * HudLayout.unit;
        return RelVector.ofX(p, x);
    }

    private static CounterLabel createStarSprite(Vec2 center, GameContext context) {
        // The counter's text size starts at one unit and is moved by its own velocity; right
        // alignment places the text against the given point.
        FloatTween animator = new FloatTween(HudLayout.unit);

        Velocity slider = SpriteFactory.createVelocity(animator);
        return CounterLabel.create(context.font,
                center,
                -0.9999f,
                Alignment.RIGHT,
                animator,
                TextStyles.counter,
                new TextStyle(Offset.MEDIUM, TextStyles.counterShadow),
                slider);
    }

    private static EasedTimer createAnimation() {
        return new EasedTimer(HudLayout.starPulseDuration, EaseCurve.SUDDEN, 0.5f);
    }

}
