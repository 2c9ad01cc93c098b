/*
 * Mutable, serializable snapshot of a pointer: its last position and a bit set of DRAG_ACTIVE,
 * PRESSED and RELEASED.
 */
package com.talrilia.dunder2d.input.tracking;

import com.talrilia.dunder2d.g.geometry.Vec2;

import java.io.Serializable;

public final class PointerState implements Serializable {

	/**
	 * Each flag is its own bit, so they combine: DRAG_ACTIVE with PRESSED is 3.
	 */
	public static final int DRAG_ACTIVE = 0b1;
	public static final int PRESSED = 0b10;
	public static final int RELEASED  = 0b100;

	// Last pointer position
	public float posX;
	public float posY;

	// Pointer state flags
	public int flags;

	public PointerState() {
		this.posX = 0;
		this.posY = 0;
		this.flags = 0;
	}

	final void setPosition(Vec2 vec) {
		posX = vec.getX();
		posY = vec.getY();
	}

	public final boolean isDragging() {
		return (flags & PointerState.PRESSED) != 0;
	}

}
