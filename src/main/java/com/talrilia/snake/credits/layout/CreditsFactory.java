package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.graphics.color.ColorPair;
import com.talrilia.dunder2d.graphics.texture.atlas.TextureAtlas;
import com.talrilia.dunder2d.render.batch.material.Material;
import com.talrilia.dunder2d.scene.fill.Fill;
import com.talrilia.dunder2d.scene.geom.Path;
import com.talrilia.dunder2d.scene.geom.Point;
import com.talrilia.dunder2d.scene.geom.RelativePoint;
import com.talrilia.dunder2d.scene.panel.Border;
import com.talrilia.dunder2d.scene.panel.Panel;
import com.talrilia.dunder2d.scene.panel.Panels;
import com.talrilia.dunder2d.scene.value.ConstantValue;
import com.talrilia.dunder2d.ui.area.CircleArea;
import com.talrilia.dunder2d.ui.button.Button;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.style.constants.colors.ButtonColors;
import com.talrilia.snake.style.constants.dimens.menu.Metrics;
import com.talrilia.snake.style.constants.dimens.menu.Spacing;
import com.talrilia.snake.scene.ButtonFactory;
import com.talrilia.snake.ui.common.GameContext;

/**
 * Assembles the panel and close button of a menu sheet.
 */
public final class CreditsFactory {

    /**
     * Builds the panel along the border path and places a close button
     * relative to the panel's origin.
     */
    public static CreditsLayout build(float viewLeft, float viewRight,
                                      ColorPair palette, Material spacer, GameContext ctx) {
        Path borderPath = Metrics.path.create(ctx.assets);
        // The anchor starts at the border path's start, which is the same path CreditsLayout later
        // moves the panel along in fadeIn and fadeOut.
        Point anchor = borderPath.start.copy();
        Fill fillProgram = Fill.of(
                new Border(new ConstantValue(0.03f), palette.first));

        Panel outline = Panels.build(
                anchor, Metrics.size, viewLeft, Metrics.width,
                viewRight, palette.second, fillProgram, Velocity.NONE);
        TextureAtlas fonts = ctx.fonts;

        // The close button's target is defined relative to the panel origin. Its second offset is
        // the panel radius plus Spacing.gap, so the button sits just beyond the panel's edge.
        RelativePoint closeTarget = RelativePoint
                .of(outline.origin, Spacing.offset, outline.size.radius + Spacing.gap);
        // The hit circle is 0.05 larger than Spacing.radius, which is the size CreditsLayout draws
        // the backdrop at, so touches slightly outside it still register.
        CircleArea closeHit = CircleArea
                .of(closeTarget, Spacing.radius + 0.05f);

        Button closeBtn = ButtonFactory
                .createButton(closeTarget, -0.9999f, Spacing.height,
                        ButtonColors.fill, spacer, SpriteId.button_close,
                        CreditsAction.CLOSE, closeHit, fonts);
        // The last argument is the backdrop origin, offset from the close button by Spacing.pad
        // and Spacing.margin.
        return new CreditsLayout(outline, borderPath, closeBtn,
                RelativePoint.of(closeBtn.position, Spacing.pad, Spacing.margin));
    }
}
