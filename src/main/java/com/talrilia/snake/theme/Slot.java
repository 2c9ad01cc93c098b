/*
 * tint, background and layer all equal 2, so they select the menu and HUD intensity; INDEX, at 1,
 * is the only play-field slot.
 */
package com.talrilia.snake.theme;

/**
 * Frame-mapping indices for shadow drawing, starting at 1: each picks a coordinate of the current
 * SpriteFrame (1 is the play field's shadow intensity, 2 the one of menus and the HUD).
 */
public final class Slot {
	
	public static final int INDEX = 1;
	public static final int tint = 2;
	public static final int background = 2;
	public static final int layer = 2;
	
}
