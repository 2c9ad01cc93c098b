/*
 * Base for labels that measure and draw text from a sprite font as triangles. Subclasses supply
 * getWidth, and getStartX passes that width through the alignment to find the left edge. The draw
 * helpers then move a cursor glyph by glyph, each returning the x where the next glyph starts. The
 * width helpers and draw helpers use the same per-glyph advance, so the measured width matches
 * what is drawn. The public color, shadow, outline and mode fields are mutable and are read on
 * every drawChar call.
 */
package com.talrilia.dunder2d.text.layout;

import com.talrilia.dunder2d.decoration.StyledDecoration;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.text.font.Glyph;
import com.talrilia.dunder2d.util.Maybe;

public abstract class AbstractLabel 
	extends StyledDecoration 
	implements Measurable {

	public final SpriteFont font;
	private final Alignment alignment;
	
	public Maybe<TextStyle> shadow;
	public Maybe<Velocity> outline;
	public Color color;
	
	// through this field we set the rendering mode
	public int mode;
	
	AbstractLabel(final SpriteFont font, final Vec2 anchor,
			final float depth, final Alignment alignment,
			final FloatTween tween, final Color color,
			final Maybe<TextStyle> shadow,
			final Maybe<Velocity> outline) {
		super(anchor, depth, tween);
		this.font = font;
		this.alignment = alignment;
		this.color = color;
		this.shadow = shadow;
		this.outline = outline;
		this.mode = Visibility.NORMAL;
	}
	
	@Override
	public float getStart() {
		return getStartX();
	}
	
	@Override
	public float getRight() {
		return getStartX() + getWidth();
	}
	
	/**
	 * Recomputes the width on each call, so changing a subclass's value or text at once moves
	 * where an aligned label starts.
	 */
	final float getStartX() {
		return alignment.align(position.getX(), getWidth());
	}
	
	/**
	 * The advance is twice the glyph's half width plus a fixed 0.1 spacing, all times scale, the
	 * same total drawChar gets from its two halves; e.g. hw 0.4 at scale 0.5 gives 0.5.
	 */
	final float charWidth(char c, float scale) {
		final Glyph glyph = font.glyphFor(c);
		final float letterSpacing = 0.1f;
		return scale * 2 * (glyph.hw + letterSpacing);
	}
	
	final float stringWidth(String string, float scale) {
		float width = 0;
		for (int i = 0, n = string.length(); i < n; ++i) {
			width += charWidth(string.charAt(i), scale);
		}
		return width;
	}

	/**
	 * Counts digits from the low end, then pads with '0' widths up to minDigits. Zero has no
	 * digits in the loop, so with minDigits 1 it measures one '0', as drawNumber draws.
	 */
	final float numberWidth(int number, int minDigits, float scale) {
		float width = 0;
		
		int digits = 0;
		while (number != 0) {
			width += charWidth((char) (number % 10 + '0'), scale);
			number /= 10;
			++digits;
		}
		while (digits < minDigits) {
			width += charWidth('0', scale);
			++digits;
		}
		
		return width;
	}
	
	final float drawChar(final SpriteDrawer renderer, final int c, 
			final float startX, final float startY, final float scale) {
		final Glyph glyph = font.glyphFor((char) c);
		
		final float halfWidth = scale * (glyph.hw + 0.1f);
		final float centerX = startX + halfWidth;
		
		// The outline is painted first, behind shadow and fill. It is shifted by its dx, and y
		// gets the outline's dy plus the shadow offset when a shadow exists.
		if (mode != Visibility.NO_OUTLINE && outline.isPresent()) {
			
			final Velocity ol = outline.value;
			final float x = centerX + ol.getDx(); 
			final float y = (shadow.isPresent() ? getShadowOffset() : 0) + getOutlineWidth() + startY;
			
			ol.drawer.paintMesh(renderer, glyph, x, y, scale, depth);
		}
		
		if (mode != Visibility.OUTLINE_ONLY) {
			
			if (shadow.isPresent()) {
				drawGlyph(renderer, glyph, centerX, startY + getShadowOffset(), scale, shadow.value.font);
			}
			
			drawGlyph(renderer, glyph, centerX, startY, scale, color);
		}
		
		// The glyph's right edge, which the caller uses as the next glyph's startX.
		return centerX + halfWidth;
	}
	
	final float drawString(final SpriteDrawer renderer, final String string, 
			final float startX, final float startY, final float scale) {
		float curX = startX;
		for (int i = 0, n = string.length(); i < n; ++i) {
			curX = drawChar(renderer, string.charAt(i), curX, startY, scale);
		}		
		return curX;
	}
	
	// Draws the higher digits first, padding with zeros up to the given digit count.
	final float drawNumber(final SpriteDrawer renderer, final int number, final int digits, 
			final float startX, final float startY, final float scale) {
		
		float curX = startX;
		
		// Each level peels off the lowest digit and draws it after recursing on the rest, with the
		// count dropping by one per level. E.g. 5 with 2 digits: (5,2) calls (0,1), which draws
		// '0' after (0,0) stops, then '5' gives 05; 123 with 1 digit gives 123.
		final int digit = number % 10;

		if (number != 0 || digits > 0) {
			final int remaining = number / 10;
			final int nextDigits = digits - 1;
			
			curX = drawNumber(renderer, remaining, nextDigits, curX, startY, scale);
			curX = drawChar(renderer, digit + '0', curX, startY, scale);
		}
		
		return curX;
	}

	private void drawGlyph(final SpriteDrawer r, final Glyph g, 
			final float x, final float y, final float scale, final Color c) {
		// coords holds flat triangle vertices, six floats (three x,y pairs) per triangle, scaled
		// and placed around the glyph's center x.
		for (int i = 0, n = g.coords.length; i < n; i += 6) {
			r.drawTriangle(
				x + g.coords[i] * scale,
				y + g.coords[i + 1] * scale, 
				
				x + g.coords[i + 2] * scale,
				y + g.coords[i + 3] * scale, 
				
				x + g.coords[i + 4] * scale,
				y + g.coords[i + 5] * scale, 
					
				depth,
				c
			);
		}
	}
	
	public float getOutlineWidth() {
		// drawChar calls this only after checking that an outline is present.
		return outline.value.getDy();
	}
	
	private float getShadowOffset() {
		// Offset stores only non-positive values, so the shadow moves by that amount times the
		// current tween value.
		return shadow.value.scale(tween.current);
	}

    /**
     * Scales the tween down when the label is wider than the given width.
     */
    public void setProgress(float progress) {
        // E.g. progress 50 on a label 100 wide gives 0.5, which goes to tween.scale and is then
        // snapped; at or above the full width the tween is left unchanged.
        float percent = progress / getWidth();

        if (percent < 1) { // Override tween.
            tween.scale(percent);
            tween.snap();
        }
    }
    
}
