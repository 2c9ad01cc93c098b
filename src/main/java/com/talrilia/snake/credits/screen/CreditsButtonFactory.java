/*
 * Builds the credits screen's text elements: centered title labels and link buttons, each placed
 * below a shared anchor by a vertical offset dy. A button is an icon plus a left-aligned label.
 * Two decoration sets, one idle and one highlighted, go with a rectangular hit area into a
 * ChildrenAction. A ResultHolder carries the CreditsAction that the controller raises when the
 * button is pressed.
 */
package com.talrilia.snake.credits.screen;

import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.ChildrenAction;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.style.constants.colors.TextColors;
import com.talrilia.snake.style.constants.dimens.ButtonDimens;
import com.talrilia.snake.credits.layout.CreditsAction;

/**
 * Static factory for the credits screen's title labels and link buttons.
 */
public final class CreditsButtonFactory {

    public static StringLabel createTitle(Vec2 anchor, float dy, float textSize, String text,
                                        SpriteFont atlas) {
        // The title is offset only on y, so it stays centered on the anchor's x.
        return StringLabel.create(atlas, RelVector.of(anchor, 0.0F, dy), -0.9999F, Alignment.CENTER, textSize,
                TextColors.primary, text);
    }

    /**
     * A button with an icon and a label; the pressed look enlarges the icon
     * and tints the label with the accent color.
     */
    public static ActionController createButton(Vec2 anchor, float dy, SpriteId icon, String text,
                                          CreditsAction action, Color accent, SpriteFont atlas) {
        // The icon, the label and the hit area all take this point as their base.
        Vec2 position = RelVector.of(anchor, 0.0F, dy);
        Decoration[] idle = {createIcon(position, icon, ButtonDimens.iconSize, accent, atlas),
                createLabel(position, text, TextColors.primary, atlas)};
        // The highlighted set uses the same icon and text, but with the larger pressed icon size
        // and with the label tinted in the accent color instead of the primary text color.
        Decoration[] highlighted = {createIcon(position, icon, ButtonDimens.pressedIconSize, accent, atlas),
                createLabel(position, text, accent, atlas)};
        RectRegion area = RectRegion.centered(position, ButtonDimens.width, ButtonDimens.height / 2.0F);
        ChildrenAction visual = new ChildrenAction(position, idle, highlighted, area);
        ResultHolder trigger = new ResultHolder(action);
        return new ActionController(position, visual, area, trigger, true);
    }

    private static Sprite createIcon(Vec2 anchor, SpriteId sprite, float size, Color color,
                                   SpriteFont atlas) {
        // The icon sits at ButtonDimens.iconX and the label at ButtonDimens.textX, both on the
        // button's own row with no vertical shift.
        RelVector position = RelVector.of(anchor, ButtonDimens.iconX, 0.0F);
        Sprite icon = new Sprite(position, -0.9999F, size, sprite, atlas);
        // The accent color strokes the icon in both looks; between them only the icon size
        // changes.
        icon.setStroke(color);
        return icon;
    }

    private static StringLabel createLabel(Vec2 anchor, String text, Color color, SpriteFont atlas) {
        return StringLabel.create(atlas, RelVector.of(anchor, ButtonDimens.textX, 0.0F), -0.9999F,
                Alignment.LEFT, ButtonDimens.textSize, color, text);
    }
}
