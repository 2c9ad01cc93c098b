/*
 * Listener that forwards each draw event to its ContentDrawable children in array order; the tween
 * and the elapsed count are kept package-visible, and elapsed starts at zero.
 */
package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class AnimatedGroup implements Listener {
	final ContentDrawable[] children;
	final Easing tween;
	float elapsed;

	public AnimatedGroup (ContentDrawable[] children, Easing tween) {
		this.children = children;
		this.tween = tween;
		elapsed = 0f;
	}

	@Override
	public final void onEvent(SpriteDrawer drawer) {
		for (int i = 0; i < children.length; i++) {
			children[i].onEvent(drawer);
		}
	}
}
