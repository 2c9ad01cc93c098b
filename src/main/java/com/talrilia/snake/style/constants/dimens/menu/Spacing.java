/*
 * Because gap and pad are zero, only margin -0.03 shifts anything: the button sits on the sheet's
 * top edge, 0.72 from its origin, and its 0.15 backdrop is larger than the 0.11 button.
 */
package com.talrilia.snake.style.constants.dimens.menu;

/**
 * The close button of a menu sheet, on the sheet's top edge near its right corner (offset and gap
 * from the sheet's origin and top), with a backdrop of size radius behind it (pad and margin from
 * the button). height is the button size.
 */
public final class Spacing {
	
	public static final float offset = 0.72f;
	public static final float gap = 0f;
	public static final float radius = 0.15f;
	public static final float height = 0.11f;
	public static final float pad = 0f;
	public static final float margin = -0.03f;
	
}
