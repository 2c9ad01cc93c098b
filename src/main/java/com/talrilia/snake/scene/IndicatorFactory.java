/*
 * Builds a small "new" badge: an outlined box carrying a centered text label read from the app's
 * string resources. The border can pulse between two palette colors, and the four-argument
 * overload always builds the still version.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.tween.TweenCycle;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorFade;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.snake.R;
import com.talrilia.snake.theme.styles.visuals.Palette;
import com.talrilia.snake.theme.Textures;

public final class IndicatorFactory {
	
	public static Decoration createIndicator(Vec2 position,
	                                         float depth,
	                                         float size,
	                                         GameContext context) {
		return createIndicator(position, depth, size, false, context);
	}
	
	public static Decoration createIndicator(Vec2 position,
	                                         float depth,
	                                         float size,
	                                         boolean animated,
	                                         GameContext context) {
		// The box width is 2.7 times size and the font 0.6 times size, so size 10 gives a width of
		// 27 and a font size of 6.
		final float width = 2.7f * size;
		final float fontSize = 0.6f * size;
		
		// The border color is a copy of the palette start color, and this same copy is the object
		// handed to the tween cycle when the badge is animated.
		final Color borderColor = Palette.startColor.copy();
		final Outline border = BorderBuilder.build(
				position,
				width,
				size,
				size,
				depth,
				borderColor,
				BorderStyle.EMPTY,
				Velocity.NONE);
		
		// When animated, the border color cycles through fades to the start and end palette
		// colors; otherwise it stays the copied start color.
		if (animated) {
			border.colorSource = new TweenCycle(
					borderColor,
					new ColorFade[]{
							new ColorFade(Palette.startColor),
							new ColorFade(Palette.endColor)});
		}
		
		// The label is anchored to the border's position, drawn at the same depth and centered on
		// it.
		RelVector relPosition = RelVector.at(border.getPosition());
		StringLabel indicatorLabel = StringLabel.create(
				context.font,
				relPosition,
				depth,
				Alignment.CENTER,
				fontSize,
				Textures.indicatorFont,
				context.getString(R.string.new_indicator));
		
		border.setAnimations(DecorationSet.of(indicatorLabel));
		return border;
	}
}
