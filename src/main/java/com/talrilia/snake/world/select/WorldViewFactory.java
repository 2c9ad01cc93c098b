/*
 * Builds a world's sprite and its label. The label is anchored to the sprite's position, so the
 * sprite must exist first.
 */
package com.talrilia.snake.world.select;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.style.colors.TextColors;
import com.talrilia.snake.config.style.screens.WorldSelect;

public final class WorldViewFactory {
	public static Decoration createWorldView(Outline outline, float top,
											 SpriteId worldViewSpriteId, SpriteFont spriteFont) {
		// X is fixed at WORLD_VIEW_X from the outline's origin, and Y is the caller's top.
		RelVector origin = RelVector.of(outline.origin, WorldSelect.WORLD_VIEW_X, top);
		// The sprite is 1.375 text sizes; a TEXT_SIZE of 20 gives 27.5.
		return new Sprite(origin, outline.getDepth(),
				WorldSelect.TEXT_SIZE * 1.375F, worldViewSpriteId, spriteFont);
	}

	public static StringLabel createWorldLabel(Decoration worldIcon, SpriteFont spriteFont) {
		// The label sits 1.8 text sizes right of the icon, 36 for a TEXT_SIZE of 20. It starts
		// empty and left-aligned for the caller to fill.
		return StringLabel.create(spriteFont, worldIcon.getPosition().plus(WorldSelect.TEXT_SIZE * 1.8F, 0.0F),
				worldIcon.getDepth(),
				Alignment.LEFT, WorldSelect.TEXT_SIZE, TextColors.WORLD_LABEL, "");
	}
}
