/*
 * The menus' shadow frame and sheet size. MenuScreen reuses headerLayer as the same object for the
 * snake shop.
 */
package com.talrilia.snake.config.style.screens;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteFrame;
import com.talrilia.snake.resources.SpriteId;

/**
 * The menus: their shadow frame (the menu background seen through shadows, their tint, and the
 * shadow intensity of the play field and of the menus) and the half height of a menu sheet.
 */
public final class Header {
	
	public static final SpriteFrame headerLayer = new SpriteFrame(SpriteId.bg_menu, Color.fromRgba(0x00000066),
			new float[]{0.35f, 0.5f});
	
	public static final class metrics {
		public static final float height = 1.5f;
	}
	
}
