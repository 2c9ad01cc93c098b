package com.talrilia.dunder2d.text.layout;

/**
 * The width uses the same units as position. Alignment uses it to find the start X.
 */
public interface Measurable {

	/**
	 * Meant to return the total width of a font/text combination for use by a drawing entity
	 * @return Width of the current entity
	 */
	
	public float getWidth ();
	
}
