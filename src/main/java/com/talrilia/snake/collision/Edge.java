/*
 * Offset of one side line of a block from the latest CollisionChecker.detect call; a scale of zero
 * means no contact.
 */
package com.talrilia.snake.collision;

public enum Edge
{
	LINE_1,
	LINE_2;

	float dirX;
	float dirY;
	float scale;

	public final boolean isActive() { return scale != 0; }
	public final float offsetX() { return scale * dirX; }
	public final float offsetY() { return scale * dirY; }
}
