/*
 * A listener that ignores every contact event and reports every bounds as neither behind, ahead
 * nor above. It does nothing on step and returns null from query, so callers of query must handle
 * null whenever this instance is in use.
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

public enum NoOpCollisionListener implements CollisionListener
{
	INSTANCE;

	@Override public final void onContactBegin(SnakeSegment segment) { }
	@Override public final void onContactBegin(TetherBody tether) { }
	@Override public final void onContactBegin(ActiveBody mech) { }
	@Override public final void onContactBegin(SnakeHeadPlayer segment) { }

	@Override public final void onContactEnd(SnakeSegment segment) { }
	@Override public final void onContactEnd(TetherBody tether) { }
	@Override public final void onContactEnd(ActiveBody mech) { }

	@Override public final boolean isBehind(Bounds bounds) { return false; }
	@Override public final boolean isAhead(Bounds bounds) { return false; }
	@Override public final boolean isAbove(Bounds bounds) { return false; }

	@Override public final void step(SnakeChain body, float time) {}

	/**
	 * Returns null, not an empty list.
	 */
	@Override public final GrowList<Bounds> query(Vec2 position, float radius, float height) {
		return null;
	}
}
