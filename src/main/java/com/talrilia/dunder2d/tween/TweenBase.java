/*
 * Subclasses supply step, and the final advance applies the pause flag, which starts false so new
 * tweens run.
 */
package com.talrilia.dunder2d.tween;

abstract class TweenBase implements Tween {

	private boolean enabled = false;

	// true pauses the tween
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	protected abstract void step(float delta);

	@Override
	public final void advance(float delta) {
		if (enabled) return;
		step(delta);
	}
}
