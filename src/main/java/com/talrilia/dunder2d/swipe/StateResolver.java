package com.talrilia.dunder2d.swipe;

import com.talrilia.dunder2d.g.geometry.Vec2;

/**
 * Chooses the snap state to enter when a gesture is released.
 */
public interface StateResolver
{
	/**
	 * In SnapController, start is the rounded page index at gesture start, end the unrounded index
	 * at release, and velocity is already divided by zoom.
	 */
	SnapState resolve (Vec2 position, int start, float end, float velocity, SnapState prevState);
}
