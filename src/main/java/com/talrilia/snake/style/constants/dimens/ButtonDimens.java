/*
 * The icon at x -0.56 and the label start at -0.44 both lie within the 0.65 half width; the
 * pressed icon is 0.072 / 0.06 = 1.2 times its resting size.
 */
package com.talrilia.snake.style.constants.dimens;

/**
 * A link button of the credits sheet: an icon, then a left-aligned label. width is the touch
 * area's half width and height its full height.
 */
public final class ButtonDimens {
	
	public static final float iconSize = 0.06f;
	public static final float pressedIconSize = 0.072f;
	public static final float width = 0.65f;
	public static final float height = 0.16f;
	public static final float iconX = -0.56f;
	public static final float textX = -0.44f;
	public static final float textSize = 0.038f;
	
}
