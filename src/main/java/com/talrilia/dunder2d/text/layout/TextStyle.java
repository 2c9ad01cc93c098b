/*
 * Pairs a shadow offset with a shadow color; scale multiplies the stored non-positive offset by a
 * size, e.g. MEDIUM at 0.5 gives -0.04.
 */
package com.talrilia.dunder2d.text.layout;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.util.Maybe;

public final class TextStyle {
	
	public static final Maybe<TextStyle> EMPTY = Maybe.empty();
	
	public Offset offset;
	public Color font;

	public TextStyle(final Offset offset, final Color font) {
		this.offset = offset;
		this.font = font;
	}
	
	public final float scale(float s) {
		return offset.offset * s;
	}

}
