/*
 * Callbacks through which bodies enter and leave collision tracking, plus the viewport tests, the
 * per-frame step and the neighbour query that a collision system provides.
 */
package com.talrilia.snake.collision;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.units.Bounds;
import com.talrilia.snake.destination.SnakeChain;
import com.talrilia.snake.entity.ActiveBody;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.entity.SnakeSegment;
import com.talrilia.snake.entity.TetherBody;

public interface CollisionListener
{
	void onContactBegin(SnakeSegment segment);
	void onContactBegin(TetherBody tether);
	void onContactBegin(ActiveBody segment);
	/**
	 * The head has a begin overload but no end overload.
	 */
	void onContactBegin(SnakeHeadPlayer player);

	void onContactEnd(SnakeSegment segment);
	void onContactEnd(TetherBody tether);
	void onContactEnd(ActiveBody activeBody);

	boolean isAhead(Bounds bounds);
	boolean isBehind(Bounds bounds);
	boolean isAbove(Bounds bounds);

	void step(SnakeChain body, float time);

	/**
	 * Returns bounds near position, within radius widened by the third argument.
	 */
	GrowList<Bounds> query(Vec2 position, float radius, float stepSize);
}
