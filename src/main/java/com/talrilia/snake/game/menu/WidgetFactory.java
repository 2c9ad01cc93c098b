/*
 * Static helpers that build menu decorations at a horizontal offset from the scene origin and at
 * the scene's depth: a centred text label for buttons and a sprite for text images.
 */
package com.talrilia.snake.game.menu;

import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.dialog.SceneContext;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.style.Assets;
import com.talrilia.snake.theme.Styles.Visuals;

public final class WidgetFactory {
	
	public static Decoration createButton(SceneContext scene, float xPos, int buttonId, GameContext assets) {
		// The vertical offset comes from the button style, so all buttons share one label height.
		final RelVector labelPos = RelVector.of(scene.scene.origin, xPos, Visuals.ButtonStyle.labelOffset);
		return StringLabel.create(assets.font, labelPos, scene.scene.getDepth(), Alignment.CENTER, Visuals.ButtonStyle.fontSize, Assets.Textures.buttonFrame, assets.getString(buttonId));
	}

	public static Decoration createTextWidget(SceneContext scene, float xPos, SpriteId id, SpriteFont assets) {
		// Only x is offset here, so the sprite keeps the origin's vertical position.
		final RelVector labelPos = RelVector.ofX(scene.scene.origin, xPos);
		return new Sprite(labelPos, scene.scene.getDepth(), Visuals.ButtonStyle.textHeight, id, assets);
	}
	
}
