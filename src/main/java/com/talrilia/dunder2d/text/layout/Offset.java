package com.talrilia.dunder2d.text.layout;

/**
 * Offset for a text style. Positive values are stored as negative offsets.
 */

public final class Offset {
	
	public static final Offset 
		NONE = new Offset(0f),
		SMALL = new Offset(0.05f),
		MEDIUM = new Offset(0.08f),
		LARGE = new Offset(0.11f);
	
	final float offset;
	
	public Offset (final float offset) {
		// A positive input is negated, so 0.05 is stored as -0.05. Zero and negative values are
		// kept as given.
		this.offset = offset > 0 ? -offset : offset;
	}

}
