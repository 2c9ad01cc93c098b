/*
 * Common contract that TweenParallel steps and checks for completion.
 */
package com.talrilia.dunder2d.tween;

public interface Tween {
	void reset();
	void setEnabled(boolean enabled);
	boolean isFinished();
	void advance(float delta);
}
