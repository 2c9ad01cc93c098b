/*
 * Builds the row of award stickers for a list of BadgeType values. Each sticker is a sprite tinted
 * from its type's colors, with an overlay, a flash and a wiggling color tween, and a ribbon, an
 * icon, a highlight and two shine sprites attached to it. BadgeTracker.collectAwards calls this
 * once per attempt and stores the returned array in BadgeState.stickers; its onEvent draws the
 * first count entries.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.DecorationConfig;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.DecorationSpec;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.o.a.painting.TexturedPainter;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.util2.Layout;
import com.talrilia.snake.config.GameConfig;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.GameContext;

/**
 * Builds the stickers shown for earned awards.
 */
final class BadgeStickerFactory
{
    /**
     * Creates one {@link BadgeSticker} per award, laid out in a row centered
     * on the given position.
     *
     * @param c The position the stickers are laid out around.
     *
     * @param r The depth given to every created sprite.
     *
     * @param b The types of awards to create stickers for.
     *
     * @param a The context supplying the textures.
     */
    static BadgeSticker[] createStickers
        (Vec2 c, float r, BadgeType[] b, GameContext a)
    {
        // One slot per award type, in the order given. An empty b gives an empty array, and the
        // loop below never runs.
        BadgeSticker[] x = new BadgeSticker[b.length];

        float y;

        {
            // The first sticker's x offset comes from Layout.centerOffset for b.length items at
            // the configured spacing. The end of each pass adds one spacing, so three awards get
            // offsets y, y + spacing and y + 2 * spacing.
            y = Layout.centerOffset(
                GameConfig.ui.results.badges.spacing, b.length);
        }

        for (int i = 0; i < b.length; ++i)
        {
            // The sticker's center is c shifted along x by the current offset. The overlay and the
            // flash reuse this same vector.
            RelVector csum = RelVector.ofX(c, y);

            BadgeType t = b[i];

            // One size tween instance is passed to the sticker, its overlay and its flash, so all
            // three read the same value.
            FloatTween l = new FloatTween(GameConfig.ui.results.badges.size);

            Sprite ssum = new Sprite(csum, r, l,
                SpriteId.badge_sticker, a.font);

            // The type's second color strokes both the sticker and its ribbon; the first color is
            // used only by the overlay.
            ssum.setStroke(t.colors.second);

            {
                DecorationSpec do_ = new DecorationSpec(
                    csum, r, l,
                    t.colors.first, 0.1f, SpriteId.badge_sticker);

                ssum.setOverlay(do_);
            }

            // Shared by the flash of the sticker and of its ribbon
            TexturedPainter p = new TexturedPainter(GameConfig.general.effects.flash);

            {
                // The sticker's flash moves down and right, with a spacing built from the size
                // tween l.
                Velocity v = new Velocity
                    (Direction.DOWN_RIGHT,
                    new SpacingValue(l, 0.1f, 0.0f), p);

                DecorationConfig c_ = new DecorationConfig(
                    csum, r, l, SpriteId.badge_sticker, v);

                ssum.setFlash(c_);
            }

            {
                ScalingTask s = new ScalingTask(
                    new FloatTween(1.0f), new CallbackScaling());

                // The scaling task starts at 1.0f and runs the damped wiggle curve with arguments
                // 0.0f and 0.8f; the sprite's colorSource reads it through a TweenFloat.
                s.start(EasingTables.wiggleDamped.curve, 0.0f, 0.8f);

                ssum.colorSource = new TweenFloat(ssum, s, false);
            }

            Sprite k;
            {
                // The icon and the highlight sit iconOffset apart on opposite sides of the
                // sticker's shadow bounds along x, with the icon on the negative side.
                RelVector s = RelVector.ofX(ssum.getShadowBounds(),
                    -(GameConfig.ui.results.badges.iconOffset));

                k = new Sprite(s, r, GameConfig.ui.results.badges.iconSize,
                    t.icon, a.font);
            }

            Sprite k2;
            {
                RelVector s = RelVector.ofX(ssum.getShadowBounds(),
                    (GameConfig.ui.results.badges.iconOffset));

                k2 = new Sprite(s, r, GameConfig.ui.results.badges.iconSize,
                    t.highlight, a.font);
            }

            Sprite d;
            {
                // Both shine sprites take the sticker's full size and position. The second one
                // also gets Angles.STRAIGHT_ANGLE as its halo radius and its own tint.
                RelVector r2 = RelVector.at(ssum.getShadowBounds());

                d = new Sprite(r2, r, GameConfig.ui.results.badges.size,
                    SpriteId.badge_sticker_shine, a.font);

                d.setFrom(GameConfig.ui.results.badges.shineTint);
            }

            Sprite d2;
            {
                RelVector r2 = RelVector.at(ssum.getShadowBounds());

                d2 = new Sprite(r2, r, GameConfig.ui.results.badges.size,
                    SpriteId.badge_sticker_shine, a.font);

                d2.setHaloRadius(Angles.STRAIGHT_ANGLE);

                d2.setFrom(GameConfig.ui.results.badges.rotatedShineTint);
            }

            // The ribbon is offset along y from the sticker's center, not from its shadow bounds.
            RelVector r3 = RelVector.ofY(csum, GameConfig.ui.results.badges.ribbonOffset);

            Sprite w;
            {
                w = new Sprite(r3, r, GameConfig.ui.results.badges.ribbonSize,
                    SpriteId.badge_sticker_ribbon, a.font);

                w.setStroke(t.colors.second);
            }

            {
                // The ribbon's flash spacing comes from the ribbon's own tween, while the painter
                // p is shared with the sticker's flash.
                Velocity v = new Velocity(
                    Direction.DOWN_RIGHT, SpacingValue.of(w.tween), p);

                DecorationConfig d_ = new DecorationConfig(
                    r3, r, w.tween,
                        SpriteId.badge_sticker_ribbon, v);

                w.setFlash(d_);
            }

            // Only ssum is stored in the result, so the ribbon, icon, highlight and shines can be
            // reached only through this set.
            ssum.setAnimations(DecorationSet.of(w, k, k2, d, d2));

            x[i] = new BadgeSticker(t, ssum);

            // Moves the next sticker one spacing along x.
            y += GameConfig.ui.results.badges.spacing;
        }

        return x;
    }
}
