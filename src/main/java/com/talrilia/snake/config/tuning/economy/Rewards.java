/*
 * The nested classes give the path Rewards.Purchases.SuperMagnets.coins, whose value of 10 is the
 * count granted per purchase.
 */
package com.talrilia.snake.config.tuning.economy;

/**
 * Super magnets added for each super magnets purchase.
 */
public final class Rewards {
	
	public static final class Purchases {
		public static final class SuperMagnets {
			public static final int coins = 10;
		}
	}
	
}
