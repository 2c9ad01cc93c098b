/*
 * Wraps a ChainLevel so that it can be passed where a TransitionHandle is expected; it only stores
 * that level.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.transition.TransitionHandle;
import com.talrilia.snake.game.levels.ChainLevel;

public final class FeatureHolder implements TransitionHandle {
	
	public FeatureHolder(ChainLevel data) {
		this.data = data;
	}
	
	public final ChainLevel data;
	
}
