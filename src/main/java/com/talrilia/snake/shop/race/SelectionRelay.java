/*
 * Implements Easing around one SnakeChain, which it only stores.
 */
package com.talrilia.snake.shop.race;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.snake.scene.SnakeChain;

final class SelectionRelay implements Easing
{
	final SnakeChain item;

	SelectionRelay( final SnakeChain item )
	{
		this.item = item;
	}
}
