/*
 * A single IndexedPainter on Slot.layer. It is built like the menus' shadow painters in Margins
 * but is a separate instance.
 */
package com.talrilia.snake.config.tuning.common;

import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.snake.theme.Slot;

/**
 * Paints the shadow of the snake shop's back button.
 */
public final class ButtonStyles {
	
	public static final Painter standard = new IndexedPainter(Slot.layer);
	
}
