package com.talrilia.snake.modeselect;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.decoration.SpriteWidget;
import com.talrilia.dunder2d.decoration.Widget;
import com.talrilia.dunder2d.ui.font.bitmap.BitmapFont;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.ui.label.LabelFactory;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Styles;

public final class WidgetFactory {

    /**
     * Only position, size, text and font vary; alignment is always centred, and colour and texture
     * come from the HUD theme.
     */
    public static Widget createLabel(Vec2 position, float size, String text, BitmapFont font) {
        return LabelFactory.create(font, position, size, Alignment.CENTER, Styles.Visuals.HudStyle.labelColor, Styles.Content.Textures.labelTexture, text);
    }

    /**
     * The outline's vertical offset is passed as the widget's float argument.
     */
    public static Widget createView(Outline outline, SpriteId view, BitmapFont font) {
        return new SpriteWidget(outline.origin, outline.getBounds(), outline.offset.posY, view, font);
    }

}
