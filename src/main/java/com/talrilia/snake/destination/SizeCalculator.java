/*
 * Scales a level's base radius by 2.5, so 4 gives 10.
 */
package com.talrilia.snake.destination;

import com.talrilia.snake.model.level.Level;

public final class SizeCalculator {

	public static float scaledRadius (Level level) {
		return level.baseRadius * 2.5f;
	}
}
