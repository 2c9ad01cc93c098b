/*
 * Creates menu widgets: centered text labels in the HUD label style, and sprite views laid onto an
 * outline.
 */
package com.talrilia.snake.modeselect;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Styles;

public final class WidgetFactory {

    public static Decoration createLabel(Vec2 position, float size, String text, SpriteFont font) {
        // Always centered, with the color and texture fixed by the HUD style; only position, size,
        // text and font vary.
        return StringLabel.create(font, position, size, Alignment.CENTER, Styles.Visuals.HudStyle.labelColor, Styles.Content.Textures.labelTexture, text);
    }

    /**
     * The image fills the panel: its size is the outline's half height.
     */
    public static Decoration createView(Outline outline, SpriteId view, SpriteFont font) {
        // Uses the outline's origin, depth and current tween value, read once at creation, so
        // later changes to the outline do not resize the sprite.
        return new Sprite(outline.origin, outline.getDepth(), outline.tween.current, view, font);
    }

}
