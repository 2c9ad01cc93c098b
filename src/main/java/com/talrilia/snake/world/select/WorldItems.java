/*
 * Holds a screen's world panels, animation controllers and worlds as parallel arrays.
 * WorldSelectScreen uses a world's index in worlds to find its controller in animations, so both
 * arrays must share order. The screen calls updateAll and then refreshAll.
 */
package com.talrilia.snake.world.select;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.scene.GameContext;

public final class WorldItems {
	public final Decoration[] worldPanels;
	public final ActionController[] animations;
	public final World[] worlds;
	public final GameContext context;

	public WorldItems(Decoration[] worldPanels, ActionController[] animations, World[] worlds, GameContext context) {
		this.worldPanels = worldPanels;
		this.animations = animations;
		this.worlds = worlds;
		this.context = context;
	}

	/**
	 * Resets every controller's action; callers follow it with refreshAll.
	 */
	final void updateAll() {
		for (ActionController item : animations) {
			item.resetAction();
		}
	}

	final void refreshAll() {
		for (ActionController item : animations) {
			item.finish();
		}
	}
}
