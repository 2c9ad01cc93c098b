/*
 * Shadow painter and text colour for the game-over cards. The painter is another IndexedPainter on
 * Slot.layer, separate from the others built the same way.
 */
package com.talrilia.snake.content.style.colors;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.snake.theme.Slot;

/**
 * Colours of the game-over cards.
 */
public final class Palette {
	
	public static final Painter shadow = new IndexedPainter(Slot.layer);
	public static final Color text = Color.fromRgba(0xffffffff);
	
}
