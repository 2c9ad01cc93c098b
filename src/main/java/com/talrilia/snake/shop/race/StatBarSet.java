/*
 * Pairs the stat bar renderers with the snake strip they describe.
 */
package com.talrilia.snake.shop.race;

public final class StatBarSet
{
	final StatBarRenderer[] bars;
	final SnakeStrip itemList;

	public StatBarSet( final StatBarRenderer[] bars, final SnakeStrip itemList )
	{
		this.bars = bars;
		this.itemList = itemList;
	}
}
