/*
 * Two sizes for game-over cards: a border width of 0.025 and an icon size of 0.1.
 */
package com.talrilia.snake.content.style.layout;

/**
 * Game-over cards: border width, and the size of the power-up icon on a card.
 */
public final class IconStyle {
	
	public static final float borderWidth = 0.025f;
	public static final float size = 0.1f;
	
}
