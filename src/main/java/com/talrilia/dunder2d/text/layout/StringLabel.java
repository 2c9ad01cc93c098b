/*
 * Draws one text string from the aligned start x, measured by stringWidth and drawn by drawString
 * at the current tween scale. The six factories differ only in which of depth, tween, shadow and
 * outline they take. Anything not passed falls back to TextStyle.EMPTY, Velocity.NONE, a new tween
 * or a fixed depth.
 */
package com.talrilia.dunder2d.text.layout;

import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.util.Maybe;

public final class StringLabel 
	extends AbstractLabel {
	
	/**
	 * Public and mutable; the width and start x are recomputed from it on each call.
	 */
	public String text;
	
	private StringLabel(final SpriteFont font, final Vec2 anchor,
			final float depth, final Alignment alignment,
			final FloatTween tween, final Color style, 
			final Maybe<TextStyle> shadow,
			final Maybe<Velocity> outline, 
			String text) {
		super(font, anchor, depth, alignment, tween, style, shadow, outline);
		this.text = text;
	}
	
	public static StringLabel create(final SpriteFont font, 
			final Vec2 anchor, final float depth, final Alignment alignment, 
			final float tweenScale, final Color style, final String string){
		// Plain text: no shadow or outline, with a new tween from tweenScale.
		return new StringLabel(
				font, anchor, depth, alignment, new FloatTween(tweenScale), 
				style, TextStyle.EMPTY, Velocity.NONE, string);
	}
	
	public static StringLabel create(final SpriteFont font, 
			final Vec2 anchor, final Alignment alignment, 
			final FloatTween tween, final Color style, 
			final String string){
		// Uses a fixed depth instead of a caller-given one, with the caller's tween kept as is.
		return new StringLabel(
				font, anchor, -0.99959993f, alignment, tween, 
				style, TextStyle.EMPTY, Velocity.NONE, string);
	}

	public static StringLabel create(final SpriteFont font, 
			final Vec2 anchor, final Alignment alignment, 
			final FloatTween tween, final Color style, 
			final TextStyle shadow, final String string){
		// Shadow only, at depth 0 rather than a fixed negative depth.
		return new StringLabel(
				font, anchor, 0, alignment, tween, 
				style, Maybe.of(shadow), Velocity.NONE, string);
	}
	
	public static StringLabel create(final SpriteFont font, 
			final Vec2 anchor, final Alignment alignment, 
			final FloatTween tween, final Color style, 
			final Velocity outline, final String string){
		// Outline only, also at depth 0.
		return new StringLabel(
				font, anchor, 0, alignment, tween, 
				style, TextStyle.EMPTY, Maybe.of(outline), string);
	}

	public static StringLabel create(final SpriteFont font, 
			final Vec2 anchor, final float depth, final Alignment alignment, 
			final FloatTween tween, final Color style, 
			final TextStyle shadow, final Velocity outline, 
			final String string){
		return new StringLabel(
				font, anchor, depth, alignment, tween, 
				style, Maybe.of(shadow), Maybe.of(outline), string);
	}

	public static StringLabel create(final SpriteFont font, 
			final Vec2 anchor, final Alignment alignment, 
			final float tweenScale, final Color style, 
			final TextStyle shadow, final Velocity outline, 
			final String string){
		// Same fixed depth as ClockLabel's styled factories, with a new tween from tweenScale.
		return new StringLabel(
				font, anchor, -0.99969995f, alignment, new FloatTween(tweenScale), 
				style, Maybe.of(shadow), Maybe.of(outline), string);
	}

	@Override
	public final float getWidth() {

		float width = 0;
		final float scale = tween.current;
		
		width += stringWidth(text, scale);

		return width;
	}
	
	@Override
	public final void draw(final SpriteDrawer r) {
		float curX = getStartX();
		float curY = position.getY();
		
		final float scale = tween.current;
		
		drawString(r, text, curX, curY, scale);
	}
	
}
