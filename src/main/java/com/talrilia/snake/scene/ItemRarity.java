/*
 * Three int codes, RED 0, GOLD 1 and PAID 2; every other constant is an alias holding one of
 * these, so code that switches on the value cannot tell an alias from its base.
 */
package com.talrilia.snake.scene;

/**
 * How a world, snake or endless level is unlocked: by red stars, by gold stars, or by a purchase.
 * The other names are the same three kinds as the readers call them; the endless mode unlocks by
 * red stars.
 */
public final class ItemRarity {
	
	public static final int RED = 0;
	public static final int GOLD = 1;
	public static final int PAID = 2;
	
	public static final int RARE = RED, TOTAL_HEIGHT = RED, endlessId = RED;
	public static final int TOTAL_WIDTH = GOLD;
	public static final int PURCHASE = PAID, PURCHASABLE = PAID;
	
}
