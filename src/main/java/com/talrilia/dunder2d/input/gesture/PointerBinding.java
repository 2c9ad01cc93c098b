package com.talrilia.dunder2d.input.gesture;

public final class PointerBinding {

	public PointerEvents pointerTarget;
	public PointerHandler touchTarget;

	/**
	 * Package-private, so only this package creates bindings; InputDispatcher makes one per
	 * instance.
	 */
	PointerBinding() {}

	/**
	 * Drops both targets. Events then have no receiver until new targets are assigned.
	 */
	public final void clear() {
		pointerTarget = null;
		touchTarget = null;
	}
}
