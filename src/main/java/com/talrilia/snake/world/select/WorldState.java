/*
 * The panel states WorldInfoPanel chooses between to select a world's decoration set.
 */
package com.talrilia.snake.world.select;

import com.talrilia.dunder2d.util.Identifiable;

public enum WorldState implements Identifiable {
	LOCKED,
	NEW,
	STARTED,
	STARTED_LATEST,
	LEVELS_COMPLETED,
	LEVELS_COMPLETED_LATEST
}
