/*
 * Draws a fixed head string, an integer, then a fixed tail string as one run. getWidth sums the
 * same three parts at the current tween scale, so the alignment places the whole run. draw passes
 * the cursor x through each part in that order.
 */
package com.talrilia.dunder2d.text.layout;

import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.util.Maybe;

public final class PairLabel 
	extends AbstractLabel {

	public int number;

	/**
	 * Stays 1, so number 0 still draws one '0' between head and tail.
	 */
	private int minDigits;
	private final String head, tail;

	private PairLabel(final SpriteFont font, final Vec2 anchor,
			final float depth, final Alignment alignment,
			final FloatTween tween, final Color style, 
			final Maybe<TextStyle> shadow,
			final Maybe<Velocity> outline,
			String head, String tail) {
		super(font, anchor, depth, alignment, tween, style, shadow, outline);
		
		this.minDigits = 1;
		this.head = head;
		this.tail = tail;
	}
	
	public static PairLabel create(final SpriteFont font, 
			final Vec2 anchor, final float depth, final Alignment alignment, 
			final FloatTween tween, final Color style,
			String head, String tail) {
		// Always builds without shadow or outline, so drawChar paints only the fill.
		return new PairLabel(
				font, anchor, depth, alignment, tween, style, 
				Maybe.empty(), Maybe.empty(),
				head, tail);
	}

	@Override
	public final float getWidth() {
		float width = 0;
		final float scale = tween.current;
		
		width += stringWidth(head, scale);
		width += numberWidth(number, minDigits, scale);
		width += stringWidth(tail, scale);

		return width;
	}

	@Override
	public final void draw(final SpriteDrawer r) {
		float curX = getStartX();
		float curY = position.getY();
		
		final float scale = tween.current;
		
		// Each draw call returns the next start x, which feeds the following part; the last return
		// value is unused.
		curX = drawString(r, head, curX, curY, scale);
		curX = drawNumber(r, number, minDigits, curX, curY, scale);
		curX = drawString(r, tail, curX, curY, scale);
	}
	
}
