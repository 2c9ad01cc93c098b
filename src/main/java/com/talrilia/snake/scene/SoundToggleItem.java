/*
 * Menu item that adds an audio Charger to the base part: highlighting tints the Charger with the
 * theme highlight color at 0.65 and unhighlighting clears the tint. When drawing, the Charger is
 * drawn after the base part.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.render.BaseRenderer;
import com.talrilia.snake.render.Charger;

public final class SoundToggleItem extends SnakePart {
	private final Charger audio;
	
	public SoundToggleItem(BaseRenderer anchor, Charger audio) {
		super(anchor);
		this.audio = audio;
	}
	
	@Override
	public final void setHighlight(boolean on){
		super.setHighlight(on);
		if (on) {
			audio.setColor(com.talrilia.snake.theme.styles.Sizes.Dimens.colors.highlight, 0.65f);
		}
		else {
			audio.setColor(null, 0);
		}
	}
	
	@Override
	public final void draw(SpriteDrawer drawer) {
		super.draw(drawer);
		audio.onEvent(drawer);
	}
}
