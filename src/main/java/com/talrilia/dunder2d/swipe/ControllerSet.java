/*
 * Wraps SwipeController objects behind a static varargs factory. An array passed in is stored as
 * given, so later changes to it show through.
 */
package com.talrilia.dunder2d.swipe;

public final class ControllerSet
{
	public final SwipeController[]	controllers;

	private ControllerSet (SwipeController... controllers)
	{
		this.controllers = controllers;
	}

	public static ControllerSet of (SwipeController... controllers)
	{
		return new ControllerSet(controllers);
	}
}
