/*
 * Single shared result that every CollisionChecker.detect call overwrites in full.
 */
package com.talrilia.snake.collision;

public enum HitState
{
	INSTANCE;

	public Edge firstLine = Edge.LINE_1;
	public Edge secondLine = Edge.LINE_2;
	public boolean hitStart;
	public boolean hitEnd;

	public final boolean hasAnyHit()
	{
		return hitStart || hitEnd || firstLine.isActive() || secondLine.isActive();
	}
}
