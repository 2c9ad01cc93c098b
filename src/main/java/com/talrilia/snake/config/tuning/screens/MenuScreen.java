/*
 * Refers to Header.headerLayer itself rather than a copy, so any change there also changes the
 * shop's shadow frame.
 */
package com.talrilia.snake.config.tuning.screens;

import com.talrilia.dunder2d.render.batch.SpriteFrame;
import com.talrilia.snake.config.style.screens.Header;

/**
 * The snake shop shows its shadows through the same frame as the menus.
 */
public final class MenuScreen {
	
	public static final SpriteFrame transition = Header.headerLayer;
	
}
