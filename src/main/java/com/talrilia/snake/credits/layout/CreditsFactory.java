/*
 * Builds a menu sheet's layout by resolving the border path for the current viewport and drawing a
 * two-color outline from the path's start point. It then attaches a close button that raises
 * CreditsAction.CLOSE. The button and its circular hit region share one target placed relative to
 * the outline's origin, and the backdrop origin handed to CreditsLayout is placed relative to the
 * button.
 */
package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.region.CircleRegion;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.style.constants.colors.ButtonColors;
import com.talrilia.snake.style.constants.dimens.menu.Metrics;
import com.talrilia.snake.style.constants.dimens.menu.Spacing;
import com.talrilia.snake.scene.ButtonFactory;
import com.talrilia.snake.scene.GameContext;

/**
 * Assembles the panel and close button of a menu sheet.
 */
public final class CreditsFactory {

    /**
     * Builds the panel along the border path and places a close button
     * relative to the panel's origin.
     */
    public static CreditsLayout build(float viewLeft, float viewRight,
                                      TwoColorSource palette, Painter spacer, GameContext ctx) {
        Vec2Pair borderPath = Metrics.path.resolve(ctx.viewport);
        Vec2 anchor = borderPath.start.copy();
        Maybe<BorderStyle> fillProgram = Maybe.of(
                new BorderStyle(new FloatTween(0.03f), palette.first));

        Outline outline = BorderBuilder.build(
                anchor, Metrics.size, viewLeft, Metrics.width,
                viewRight, palette.second, fillProgram, Velocity.NONE);
        SpriteFont fonts = ctx.font;

        // The target is shifted from the outline's origin by Spacing.offset on x, and on y by the
        // outline's current tween value plus Spacing.gap. That tween value is read once, at build
        // time.
        RelVector closeTarget = RelVector
                .of(outline.origin, Spacing.offset, outline.tween.current + Spacing.gap);
        // The hit circle is centered on the button target and is 0.05 wider in radius than the
        // Spacing.radius used for the drawn backdrop, so taps just past the drawn edge still
        // count.
        CircleRegion closeHit = CircleRegion
                .create(closeTarget, Spacing.radius + 0.05f);

        ActionController closeBtn = ButtonFactory
                .createButton(closeTarget, -0.9999f, Spacing.height,
                        ButtonColors.fill, spacer, SpriteId.button_close,
                        CreditsAction.CLOSE, closeHit, fonts);
        // The backdrop origin is relative to the button's body, so CreditsLayout.draw puts the
        // shadow and backdrop at the button.
        return new CreditsLayout(outline, borderPath, closeBtn,
                RelVector.of(closeBtn.body, Spacing.pad, Spacing.margin));
    }
}
