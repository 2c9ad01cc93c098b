/*
 * Layout numbers for the licences list, read by the code that places one name, one button and one
 * touch area per entry.
 */
package com.talrilia.snake.config.menu.layout;

import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * The licences list: names from labelOffsetY below the title, labelSpacing apart, each with a
 * button below it (half extents, corner radius, border, colours) and its touch area (half
 * extents).
 */
public final class LicensesLayout {
	
	public static final float labelOffsetY = -0.3f;
	/**
	 * Has the same sign as labelOffsetY, so each further name moves 0.3 down; the third name sits
	 * at -0.3 + 2 * -0.3 = -0.9 below the title.
	 */
	public static final float labelSpacing = -0.3f;
	public static final float labelTextSize = 0.045f;
	
	public static final float buttonOffsetY = -0.1f;
	public static final float borderSize = 0.015f;
	public static final float buttonWidth = 0.6f;
	public static final float buttonHeight = 0.06f;
	public static final float buttonInset = 0.04f;
	public static final float buttonTextSize = 0.035f;
	public static final TwoColorSource buttonColors = new TwoColorSource(0x2a6fa8ff, 0x4aa3dfff);
	public static final TwoColorSource shadowColors = new TwoColorSource(0x0000004d, 0x0000004d);
	
	public static final float regionOffsetY = 0f;
	/**
	 * The touch area is a little larger than the button: half extents of 0.62 by 0.07 against 0.6
	 * by 0.06.
	 */
	public static final float regionWidth = 0.62f;
	public static final float regionHeight = 0.07f;
	
}
