/*
 * Listener that forwards each draw event to its JumpingHeading children in array order, so each
 * heading draws its two labels in turn.
 */
package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class DrawableGroup implements Listener {
	public final JumpingHeading[] children;

	public DrawableGroup (JumpingHeading[] children) {
		this.children = children;
	}

	@Override
	public final void onEvent(SpriteDrawer drawer) {
		for (int i = 0; i < children.length; i++) {
			children[i].onEvent(drawer);
		}
	}
}
