/*
 * Int alignment codes 0 to 2 rather than an enum, so any int compiles where one is expected.
 */
package com.talrilia.dunder2d.text.layout;

/**
 * Where ClockLabel puts its smaller remainder digits: level with the top, the middle or the bottom
 * of the main digits.
 */
public final class VerticalAlign {

	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;

	private VerticalAlign() {
	}
}
