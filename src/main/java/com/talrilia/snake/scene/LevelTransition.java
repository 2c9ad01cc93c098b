/*
 * Transition handle that carries the world level to start; SceneController loads that level when
 * it receives one.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.transition.TransitionHandle;
import com.talrilia.snake.game.data.world.Level;

public final class LevelTransition implements TransitionHandle {
	public final Level level;
	
	public LevelTransition(Level level) {
		this.level = level;
	}
}
