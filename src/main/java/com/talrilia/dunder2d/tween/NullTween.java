/*
 * A do-nothing Tween singleton. Since it never finishes, a TweenParallel holding it never finishes
 * either.
 */
package com.talrilia.dunder2d.tween;

public enum NullTween implements Tween {
	INSTANCE;

	@Override
	public void reset() { /* do nothing */ }

	@Override
	public void setEnabled(boolean enabled) { /* do nothing */ }

	@Override
	public boolean isFinished() { return false; }

	@Override
	public void advance(float delta) { /* do nothing */ }
}
