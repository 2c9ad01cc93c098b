/*
 * Three shadow painters, each its own IndexedPainter on Slot.layer. They are built alike but are
 * separate instances, so one can be swapped for its surface without touching the other two.
 */
package com.talrilia.snake.config.style.common;

import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.snake.theme.Slot;

/**
 * Shadow painters of the menus: the round buttons (edge), the snake panel (gap) and the close
 * button of a menu sheet (header).
 */
public final class Margins {
	
	public static final Painter edge = new IndexedPainter(Slot.layer);
	public static final Painter gap = new IndexedPainter(Slot.layer);
	public static final Painter header = new IndexedPainter(Slot.layer);
	
}
