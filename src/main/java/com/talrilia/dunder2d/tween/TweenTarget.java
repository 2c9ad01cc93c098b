/*
 * Receives TweenFloat's value; the setter it uses depends on reverse.
 */
package com.talrilia.dunder2d.tween;

public interface TweenTarget {

	void setFrom(float from);
	void setValue(float value);
}
