/*
 * Int layer modes 0 to 3; SHADOW has its own code even though it draws like NORMAL, so a label can
 * still tell the two apart.
 */
package com.talrilia.dunder2d.text.layout;

/**
 * Which glyph layers a label draws (AbstractLabel.mode).
 */
public final class Visibility {

	/** Outline, shadow and fill. */
	public static final int NORMAL = 0;
	/** Shadow and fill, without the outline. */
	public static final int NO_OUTLINE = 1;
	/** The outline alone. */
	public static final int OUTLINE_ONLY = 2;
	/** A letter whose outline is its drop shadow: drawn like NORMAL. */
	public static final int SHADOW = 3;

	private Visibility() {
	}
}
