/*
 * Listener that draws two layers per event: the animated group first, then the background group of
 * jumping headings.
 */
package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class LayeredDrawable implements Listener {
	public final DrawableGroup background;
	final AnimatedGroup animatedGroup;

	public LayeredDrawable (DrawableGroup background, AnimatedGroup animatedGroup) {
		this.background = background;
		this.animatedGroup = animatedGroup;
	}

	@Override
	public final void onEvent(SpriteDrawer drawer) {
		animatedGroup.onEvent(drawer);
		background.onEvent(drawer);
	}
}
