/*
 * Wraps Slot.layer in an IndexedPainter, sharing that slot with the theme's other menu shadow
 * painters.
 */
package com.talrilia.snake.theme.style.common;

import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.snake.theme.Slot;

/**
 * Paints the shadow of the welcome screen's cards.
 */
public final class DepthStyle {
	
	public static final Painter offset = new IndexedPainter(Slot.layer);
	
}
