/*
 * Draws a count split as value/100 for the whole part and value%100 for a smaller two-digit
 * fraction. A whole part of 60 or more draws whole/60, ':' and whole%60 padded to two digits;
 * because capped is true, the fraction is then hidden. Below 60, only the whole part is drawn,
 * followed by an optional padding char, the gap and the fraction at scale*spacingScale. getWidth
 * follows draw step for step, so alignment stays correct.
 */
package com.talrilia.dunder2d.text.layout;

import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.util.Maybe;

public final class ClockLabel extends AbstractLabel {
	
	public final int divisor;
	/**
	 * Raw count; every getWidth and draw call derives the shown parts from it again.
	 */
	public int value;
	
	private final int radix;
	private final char separator, padding;
	private final float gap, spacingScale;
	private final int digitCount, verticalAlign;
	private final boolean capped;
	
	private ClockLabel(final SpriteFont font, final Vec2 anchor,
			final float depth, final Alignment alignment,
			final FloatTween tween, final Color style,
			final Maybe<TextStyle> shadow, final Maybe<Velocity> outline,
			final char padding, final float gap, final int verticalAlign,
			final float spacingScale) {
		super(font, anchor, depth, alignment, tween, style, shadow, outline);
		
		this.radix = 60;
		this.divisor = 100;
		this.separator = ':';
		this.padding = padding;
		this.gap = gap;
		this.digitCount = 2;
		this.verticalAlign = verticalAlign;
		this.spacingScale = spacingScale;
		this.capped = true;
		
		this.value = 0;
	}
	
	public static ClockLabel create(final SpriteFont font, 
			final Vec2 anchor, final float depth, final Alignment alignment, 
			final float tweenScale, final Color style) {
		// Padding '.' goes between the whole part and the fraction, and spacingScale 1 draws the
		// fraction at full size.
		return new ClockLabel(
				font, anchor, depth, alignment, new FloatTween(tweenScale), style, 
				TextStyle.EMPTY, Velocity.NONE, '.', 0, VerticalAlign.MIDDLE, 1f);
	}
	
	public static ClockLabel create(final SpriteFont font,
			final Vec2 anchor, final Alignment alignment, final float tweenScale,
			final Color style, final TextStyle shadow, 
			final Velocity outline) {
		return new ClockLabel(
				font, anchor, -0.99969995f, alignment, new FloatTween(tweenScale), style, 
				Maybe.of(shadow), Maybe.of(outline), '.', 0, VerticalAlign.MIDDLE, 1f);
	}
	
	public static ClockLabel create(final SpriteFont font, 
			final Vec2 anchor, final Alignment alignment, final Color style, 
			final TextStyle shadow, final Velocity outline, 
			final int verticalAlign) {
		// A (char) 0 padding turns the padding char off via hasPadding; the fraction is drawn at
		// 0.625 of the main scale after a 0.01 gap.
		return new ClockLabel(
				font, anchor, -0.99969995f, alignment, new FloatTween(0.08f), style, 
				Maybe.of(shadow), Maybe.of(outline), (char) 0, 0.01f, verticalAlign, 0.625f);
	}
	
	public static int scaleToInt(final float scale, final int multiplier) {
		// Truncates toward zero, e.g. scale 0.75 with multiplier 10 gives 7.
		return (int) (multiplier * scale);
	}
	
	public static int toPercent(final float proportion) {
		// Truncates, so 0.999f gives 99, not 100.
		return (int) (100 * proportion);
	}

	@Override
	public final float getWidth() {
		// E.g. value 7534: whole 75 is at least 60, so it measures '1', ':' and '15' with no
		// fraction. Value 4207: whole 42 measures '42', then padding, gap and '07'.
		final int whole = getWhole();
		
		float width = 0;
		final float scale = tween.current;
		
		if (whole >= radix) {
			width += numberWidth(whole / radix, 1, scale) + charWidth(separator, scale);
		}
		
		width += numberWidth(whole % radix, countDigits(whole), scale);	
			
		if (showsRemainder()) {
			if (hasPadding()) {
				width += charWidth(padding, scale);
			}
			
			// The gap is added unscaled, exactly as draw advances curX by it.
			width += gap;
			
			final float secondsScale = scale * spacingScale; 
			width += numberWidth(getRemainder(), digitCount, secondsScale);
		}
		
		return width;
	}
	
	@Override
	public final void draw(final SpriteDrawer r) {
		
		float curX = getStartX();
		float curY = position.getY();
		
		final int whole = getWhole();
		final float scale = tween.current;
		
		if (whole >= radix) {
			curX = drawNumber(r, whole / radix, 1, curX, curY, scale);
			curX = drawChar(r, separator, curX, curY, scale);
		}
		
		curX = drawNumber(r, whole % radix, countDigits(whole), curX, curY, scale);
		
		if (showsRemainder()) {
			if (hasPadding()) {
				curX = drawChar(r, padding, curX, curY, scale);
			}
			
			curX += gap;
			
			final int decimals = getRemainder();
			final float secondsScale = spacingScale * scale;
			
			// Moves the fraction's y by the size difference. E.g. scale 0.08 with spacingScale
			// 0.625 gives 0.05, so y gains 0.03 for TOP and loses 0.03 for BOTTOM, and any other
			// value keeps it.
			if (verticalAlign == VerticalAlign.TOP) {
				curY += scale - secondsScale;
			} else if (verticalAlign == VerticalAlign.BOTTOM) {
				curY -= scale - secondsScale;
			}
			
			drawNumber(r, decimals, digitCount, curX, curY, secondsScale);
		}
	}
	
	private int getWhole() {
		return value / divisor;
	}
	
	private int getRemainder() {
		return value % divisor;
	}
	
	private boolean showsRemainder() {
		// capped is always true here, so the fraction shows only while the whole part is below 60.
		return !capped || getWhole() < radix;
	}
	
	private boolean hasPadding() {
		return padding != 0;
	}
	
	private int countDigits(int whole) {
		// At 60 or more, the part after the separator is padded to two digits, e.g. whole 61 draws
		// 1, ':' and '01'.
		return whole >= radix ? 2 : 1;
	}
	
}
