/*
 * Two keys that UnlockableItem.reset uses to pick which decoration set is shown.
 */
package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.util.Identifiable;

public enum UnlockState implements Identifiable {
	LOCKED, UNLOCKED
}
