/*
 * Keeps snake segments, pickups and blocks in three spatial grids sized from the viewport, and
 * runs one physics step for the snake chain. Contact begin and end callbacks insert bodies into
 * the grids and remove them. Step then separates overlapping segments, pushes segments off pickups
 * and blocks, adds wall bounces to velocity, and moves the processed segments last. The head at
 * index 0 joins step only after onContactBegin(SnakeHeadPlayer) sets startIndex to 0.
 */
package com.talrilia.snake.collision;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.grid.GridRegion;
import com.talrilia.dunder2d.grid.GridSpec;
import com.talrilia.dunder2d.grid.SpatialGrid;
import com.talrilia.dunder2d.units.Bounds;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.destination.ItemGroup;
import com.talrilia.snake.destination.SnakeChain;
import com.talrilia.snake.entity.ActiveBody;
import com.talrilia.snake.entity.Magnet;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.entity.SnakeSegment;
import com.talrilia.snake.entity.TetherBody;
import com.talrilia.snake.entity.WallBounds;

public final class CollisionManager implements CollisionListener
{
	private final GridSpec spatialGrid;
	private final GridRegion queryRect;
	private final Viewport viewport;
	private SpatialGrid<SnakeSegment> segmentGrid;
	private SpatialGrid<ActiveBody> pickupGrid;
	private SpatialGrid<TetherBody> blockGrid;
	private GrowList<WallBounds> bouncers;
	/**
	 * First chain index that step processes; 1 keeps the head out until it is registered.
	 */
	private int startIndex;

	public CollisionManager(Viewport viewport, ItemGroup walls)
	{
		this.viewport = viewport;
		this.spatialGrid = new GridSpec(viewport.wideScale.max, viewport.tallScale.max);
		this.segmentGrid = new SpatialGrid<>(spatialGrid, 50, 200);
		this.pickupGrid = new SpatialGrid<>(spatialGrid, 10, 100);
		this.blockGrid = new SpatialGrid<>(spatialGrid, 10, 100);
		this.bouncers = walls.items;

		this.queryRect = new GridRegion();

		// The grid cells each wall covers are computed once here and stored on the wall as
		// overlay, which step uses to find segments near that wall.
		for(int i = 0; i < bouncers.size; i++)
		{
			WallBounds bouncer = bouncers.items[i];
			GridRegion bounds = new GridRegion();
			spatialGrid.fillRegion(bounds, bouncer);

			bouncer.overlay = bounds;
		}

		this.startIndex = 1;
	}

	@Override public final void onContactBegin(SnakeSegment segment)
	{
		// A segment whose bottom is past the viewport top is removed. One whose top is below the
		// viewport bottom is left as it is. Any other segment is inserted.
		if(isAhead(segment)) {
			segmentGrid.remove(segment);
		}	else if(!(segment.getTop() < viewport.tallScale.min)) {
			segmentGrid.insert(segment);
		}
	}

	@Override public final void onContactBegin(ActiveBody pickup) {
		pickupGrid.insert(pickup);
	}

	@Override public final void onContactBegin(TetherBody tether) {
		blockGrid.insert(tether);
	}

	@Override public final GrowList<Bounds> query(Vec2 position, float radius, float height)
	{
		// The search radius grows by height, then the square around the position becomes a cell
		// range in the shared queryRect, which every call overwrites.
		radius += height;

		float x = position.getX();
		float y = position.getY();
		GridSpec worldSpace = spatialGrid;
		queryRect.set(worldSpace.columnOf(x - radius), worldSpace.columnOf(x + radius),
				worldSpace.rowOf(y - radius), worldSpace.rowOf(y + radius));

		return segmentGrid.query(queryRect);
	}

	@Override public final void step(SnakeChain body, float time)
	{
		GrowList<SnakeSegment> segments = body.segments;

		// collisionIndex must be refreshed before the pair loop, which compares it to order the
		// pairs.
		for(int i = startIndex; i < segments.size; i++) {
			segments.items[i].collisionIndex = i;
		}

		for(int i = startIndex; i < segments.size; i++)
		{
			SnakeSegment segmentA = segments.items[i];
			GridRegion bounds = segmentGrid.locate(segmentA);
			GrowList<Bounds> search = segmentGrid.query(bounds);

			// separate overlapping segments, each pair once
			for(int j = 0; j < search.size; j++) {
				SnakeSegment segmentB = (SnakeSegment)search.items[j];

				// Comparing collisionIndex skips A itself and every segment before it in the
				// chain.
				if(segmentB.collisionIndex > segmentA.collisionIndex && Overlap.overlaps(segmentA, segmentB)) {
					segmentA.separate(segmentB);
				}
			}
		}

		for(int i = startIndex; i < segments.size; i++)
		{
			SnakeSegment segmentA = segments.items[i];
			GridRegion bounds = segmentGrid.locate(segmentA);
			GrowList<Bounds> search = pickupGrid.query(bounds);

			for(int j = 0; j < search.size; j++)
			{
				ActiveBody pickup = (ActiveBody)search.items[j];

				if(Overlap.overlaps(segmentA, pickup))
				{
					segmentA.pushOutOfBody(pickup);

					if(pickup instanceof Magnet)
					{
						Magnet magnet = (Magnet)pickup;
						SnakeHeadPlayer head = (SnakeHeadPlayer)segments.items[0];

						if(magnet.field.hasAmount())
						{
							float distance = Geometry.distance(segmentA.body, segmentA.getPosition());
							// Example: distance 20, time 0.5 and timer 40 give 20 / 0.5 / 40 =
							// 1.0; the result goes to MathUtil.clamp with magnet.time and 1.0 as
							// the other arguments.
							float duration = distance / time / head.timer.current;
							magnet.time = MathUtil.clamp(duration, magnet.time, 1.0f);
						}
					}
				}
			}

			search = blockGrid.query(bounds);

			for(int j = 0; j < search.size; j++) {
				TetherBody block = (TetherBody)search.items[j];

				// HitState is shared, so it is read in full before the next detect call in this
				// loop.
				HitState hitState = CollisionChecker.detect(segmentA, block);
				boolean hitLine = hitState.hasAnyHit();

				if(hitLine)
				{
					boolean collision;

					// The first line wins over the second. Endpoint pushes apply only when neither
					// line is active, and both endpoints may push in the same step.
					if(hitState.firstLine.isActive()) {
						segmentA.applyImpulse(hitState.firstLine);
						collision = true;
					}	else if(hitState.secondLine.isActive()) {
						segmentA.applyImpulse(hitState.secondLine);
						collision = true;
					}	else {
						collision = false;
					}

					if(!collision)
					{
						if(hitState.hitStart) {
							segmentA.pushOutOf(block, block.start);
						}

						if(hitState.hitEnd) {
							segmentA.pushOutOf(block, block.end);
						}
					}
				}
			}
		}

		for(int i = 0; i < bouncers.size; i++)
		{
			WallBounds bouncer = bouncers.items[i];
			GrowList<Bounds> locations = segmentGrid.query(bouncer.overlay);

			for(int j = 0; j < locations.size; j++)
			{
				SnakeSegment segment = (SnakeSegment)locations.items[j];
				float measurement = bouncer.side.distanceTo(segment.getPosition(), segment.getHeight(), bouncer.bounds);

				if(measurement > 0) // check if beyond
				{
					// The overlap is split along the wall normal. A horizontal component always
					// commits. A negative vertical push is skipped for pinned segments, and a
					// positive one is skipped when bounceEnabled is set.
					float rebound = bouncer.side.getNormalX()*measurement;
					float corrective = bouncer.side.getNormalY()*measurement;
					boolean commit;

					if(Math.abs(rebound) > 0) {
						commit = true;
					}	else if(corrective < 0 && !segment.pinned) {
						commit = true;
					}	else if(corrective > 0 && !segment.bounceEnabled) {
						commit = true;
					}	else {
						commit = false;
					}

					if(commit) {
						segment.velocity.translate(rebound, corrective);
					}
				}
			}
		}

		// Movement comes last, so the separation, pickup, block and wall changes from this step
		// all take effect together.
		for(int i = startIndex; i < segments.size; i++) {
			segments.items[i].moveByVelocity();
		}
	}

	@Override public final void onContactEnd(SnakeSegment segment) {
		segmentGrid.remove(segment);
	}

	@Override public final void onContactEnd(ActiveBody pickup) {
		pickupGrid.remove(pickup);
	}

	@Override public final void onContactEnd(TetherBody tether) {
		blockGrid.remove(tether);
	}

	@Override public final void onContactBegin(SnakeHeadPlayer player) {
		// Registers the head as a segment, then lets step include index 0.
		onContactBegin((SnakeSegment)player);
		startIndex = 0;
	}

	/**
	 * These three tests use the viewport's vertical range: isBehind and isAhead check the bottom
	 * edge, and isAbove checks the top edge.
	 */
	@Override public final boolean isBehind(Bounds bounds) {
		return bounds.getBottom() < viewport.tallScale.min;
	}

	@Override public final boolean isAhead(Bounds bounds) {
		return bounds.getBottom() > viewport.tallScale.max;
	}

	@Override public final boolean isAbove(Bounds bounds) {
		return bounds.getTop() > viewport.tallScale.max;
	}

}
