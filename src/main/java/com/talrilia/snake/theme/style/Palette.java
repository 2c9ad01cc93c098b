/*
 * Wraps Slot.layer in an IndexedPainter, so the shop button shadow follows that slot, like the
 * other layer-based shadow painters.
 */
package com.talrilia.snake.theme.style;

import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.snake.theme.Slot;

/**
 * Paints the shadow of the snake shop's buttons.
 */
public final class Palette {
	
	public static final class shadow {
		public static final Painter color = new IndexedPainter(Slot.layer);
	}
	
}
