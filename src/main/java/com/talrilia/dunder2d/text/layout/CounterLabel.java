/*
 * Draws an integer with at least minDigits digits at the aligned anchor. It measures with
 * numberWidth and draws with drawNumber, which follow the same digit rule, so the two agree.
 */
package com.talrilia.dunder2d.text.layout;

import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.util.Maybe;

public final class CounterLabel 
	extends AbstractLabel {

	/**
	 * Public and read on every getWidth and draw, so writing it directly or through setValue has
	 * the same effect.
	 */
	public int value;
	
	private int minDigits;

	private CounterLabel(final SpriteFont font, final Vec2 anchor,
			final float depth, final Alignment alignment,
			final FloatTween tween, final Color style,
			final Maybe<TextStyle> shadow, 
			final Maybe<Velocity> outline) {
		super(font, anchor, depth, alignment, tween, style, shadow, outline);
		// Never changed afterwards, so zero shows as a single '0'.
		this.minDigits = 1;
	}
	
	public static CounterLabel create(final SpriteFont font, 
			final Vec2 anchor, final float depth, final Alignment alignment, 
			final float tweenScale, final Color style){
		// No shadow or outline; the tween starts from tweenScale.
		return new CounterLabel(
				font, anchor, depth, alignment, new FloatTween(tweenScale), 
				style, TextStyle.EMPTY, Velocity.NONE);
	}
	
	public static CounterLabel create(final SpriteFont font, 
			final Vec2 anchor, final float depth, final Alignment alignment, 
			final FloatTween tween, final Color style, 
			final TextStyle shadow, final Velocity outline){
		// The caller's tween object is kept, so labels built with the same tween scale together.
		return new CounterLabel(
				font, anchor, depth, alignment, tween, style, 
				Maybe.of(shadow), Maybe.of(outline));
	}
	
	public final void setValue(int value) {
		this.value = value;
	}

	@Override
	public final float getWidth() {
		float width = 0;
		final float scale = tween.current;;
		
		width += numberWidth(value, minDigits, scale);

		return width;
	}
	
	@Override
	public final void draw(final SpriteDrawer r) {
		float curX = getStartX();
		float curY = position.getY();
		
		final float scale = tween.current;
		
		drawNumber(r, value, minDigits, curX, curY, scale);
	}
	
}
