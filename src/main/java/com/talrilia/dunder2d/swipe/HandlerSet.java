/*
 * Wraps SwipeHandler objects behind a static varargs factory; an array passed in is stored as
 * given.
 */
package com.talrilia.dunder2d.swipe;

public final class HandlerSet
{
	public final SwipeHandler[]	handlers;

	private HandlerSet (SwipeHandler... handlers)
	{
		this.handlers = handlers;
	}

	public static HandlerSet of (SwipeHandler... handlers)
	{
		return new HandlerSet(handlers);
	}
}
