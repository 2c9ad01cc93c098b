package com.talrilia.snake.credits.screen;

import com.talrilia.dunder2d.element.Icon;
import com.talrilia.dunder2d.element.Renderable;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.graphics.text.TextAlign;
import com.talrilia.dunder2d.graphics.text.TextLabel;
import com.talrilia.dunder2d.graphics.texture.atlas.TextureAtlas;
import com.talrilia.dunder2d.scene.geom.Point;
import com.talrilia.dunder2d.scene.geom.RelativePoint;
import com.talrilia.dunder2d.ui.area.RectArea;
import com.talrilia.dunder2d.ui.button.Button;
import com.talrilia.dunder2d.ui.button.ButtonAction;
import com.talrilia.dunder2d.ui.button.ButtonVisual;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.style.constants.colors.TextColors;
import com.talrilia.snake.style.constants.dimens.ButtonDimens;
import com.talrilia.snake.credits.layout.CreditsAction;

/**
 * Static factory for the credits screen's title labels and link buttons.
 */
public final class CreditsButtonFactory {

    public static TextLabel createTitle(Point anchor, float dy, float textSize, String text,
                                        TextureAtlas atlas) {
        // The title is centered on the anchor and shifted vertically by dy.
        return TextLabel.create(atlas, anchor.offset(0.0F, dy), -0.9999F, TextAlign.CENTER, textSize,
                TextColors.primary, text);
    }

    /**
     * A button with an icon and a label; the pressed look enlarges the icon
     * and tints the label with the accent color.
     */
    public static Button createLinkButton(Point anchor, float dy, SpriteId icon, String text,
                                          CreditsAction action, Color accent, TextureAtlas atlas) {
        // Both looks share this one point, so the icon and label keep the same offsets. Only the
        // icon size and the label color change when pressed.
        Point position = anchor.offset(0.0F, dy);
        Renderable[] idle = {createIcon(position, icon, ButtonDimens.iconSize, accent, atlas),
                createLabel(position, text, TextColors.primary, atlas)};
        Renderable[] highlighted = {createIcon(position, icon, ButtonDimens.pressedIconSize, accent, atlas),
                createLabel(position, text, accent, atlas)};
        RectArea area = RectArea.of(position, ButtonDimens.width, ButtonDimens.height / 2.0F);
        // The visual and the button share one area object.
        ButtonVisual visual = new ButtonVisual(position, idle, highlighted, area);
        ButtonAction trigger = new ButtonAction(action);
        return new Button(position, visual, area, trigger, true);
    }

    private static Icon createIcon(Point anchor, SpriteId sprite, float size, Color color,
                                   TextureAtlas atlas) {
        // The icon sits ButtonDimens.iconX from the anchor and the label sits textX from it, so
        // these two fields set the gap between them.
        RelativePoint position = RelativePoint.of(anchor, ButtonDimens.iconX, 0.0F);
        Icon icon = new Icon(position, -0.9999F, size, sprite, atlas);
        // The same accent tints the icon in both the idle and pressed looks.
        icon.setColor(color);
        return icon;
    }

    private static TextLabel createLabel(Point anchor, String text, Color color, TextureAtlas atlas) {
        // Left alignment keeps labels of different lengths starting at the same x across buttons.
        return TextLabel.create(atlas, RelativePoint.of(anchor, ButtonDimens.textX, 0.0F), -0.9999F,
                TextAlign.LEFT, ButtonDimens.textSize, color, text);
    }
}
