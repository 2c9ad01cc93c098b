/*
 * Growable lists of panels, controllers and worlds tied to one game context; all three lists start
 * empty in the constructor.
 */
package com.talrilia.snake.world.select;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.scene.GameContext;

import java.util.ArrayList;
import java.util.List;

public final class WorldLists {
	public final GameContext context;
	public final List<Decoration> panels;
	public final List<ActionController> animations;
	public final List<World> worlds;

	public WorldLists(GameContext context) {
		this.context = context;
		panels = new ArrayList<>();
		animations = new ArrayList<>();
		worlds = new ArrayList<>();
	}
}
