/*
 * Adapts a StringLabel to the Listener interface, drawing the label whenever an event passes a
 * SpriteDrawer, as AnimatedGroup does for each child.
 */
package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class ContentDrawable implements Listener {
	final StringLabel content;

	public ContentDrawable (StringLabel content) {
		this.content = content;
	}

	@Override public final void onEvent(SpriteDrawer drawer) {
		content.draw(drawer);
	}
}
