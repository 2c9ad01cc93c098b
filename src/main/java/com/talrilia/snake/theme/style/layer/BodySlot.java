/*
 * TEXTURE reads Slot.INDEX, not the Slot.layer used by the menu shadow painters.
 */
package com.talrilia.snake.theme.style.layer;

import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.snake.theme.Slot;

/**
 * Paints the shadow of a tile on the play field.
 */
public final class BodySlot {
	
	public static final Painter TEXTURE = new IndexedPainter(Slot.INDEX);
	
}
