/*
 * Menu item that fills its gauge renderer with the theme highlight color at 0.65 while highlighted
 * and clears the fill otherwise; the toggle angle is stored package-private.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.snake.render.GaugeRenderer;

public final class VolumeToggleItem extends SnakePart {
	private final GaugeRenderer options;
	final Angle toggle;
	
	public VolumeToggleItem(GaugeRenderer options, Angle toggle) {
		super(options);
		this.options = options;
		this.toggle = toggle;
	}
	
	@Override
	public final void setHighlight(boolean on){
		super.setHighlight(on);
		if (on) {
			options.setFill(com.talrilia.snake.theme.styles.Sizes.Dimens.colors.highlight, 0.65f);
		}
		else {
			options.setFill(null, 0);
		}
	}
}
