/*
 * Pairs one event receiver with one drag-aware handler; clear empties both.
 */
package com.talrilia.dunder2d.input.gesture;

public final class PointerBinding {

	public PointerEvents primary;
	public PointerHandler secondary;

	PointerBinding() {}

	public final void clear() {
		primary = null;
		secondary = null;
	}
}
