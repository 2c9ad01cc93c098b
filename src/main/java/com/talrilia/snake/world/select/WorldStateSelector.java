/*
 * Decides which action a tap on a world yields. Each getResult call asks the progress manager
 * whether the world is unlocked. It returns the select action if so, and the purchase action
 * otherwise. Because the check happens on every call, a world unlocked after construction starts
 * yielding the select action.
 */
package com.talrilia.snake.world.select;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.motion.actions.ResultSource;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.progress.ProgressManager;

public final class WorldStateSelector implements ResultSource {
	private final World world;
	private final ProgressManager progress;
	private final PurchaseWorldAction lockedAction;
	private final SelectWorldAction unlockedAction;

	public WorldStateSelector(World world, ProgressManager progress,
							  PurchaseWorldAction lockedAction, SelectWorldAction unlockedAction) {
		this.world = world;
		this.progress = progress;
		this.lockedAction = lockedAction;
		this.unlockedAction = unlockedAction;
	}

	@Override public final Easing getResult() {
		return progress.isWorldUnlocked(world) ? unlockedAction : lockedAction;
	}
}
