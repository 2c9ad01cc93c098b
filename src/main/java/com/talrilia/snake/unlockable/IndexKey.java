/*
 * Easing value that carries only an integer index, readable within this package.
 */
package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.geometry.easing.Easing;

public final class IndexKey implements Easing {
	final int index;

	public IndexKey (int index) {
		this.index = index;
	}
}
