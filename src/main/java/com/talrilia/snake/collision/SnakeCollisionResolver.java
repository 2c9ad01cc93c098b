/*
 * Resolves the snake head's contacts with pickups, blocks, fixed walls, bouncer walls and its own
 * body, through separate public methods. For pickups, blocks and bouncers, a contact whose angle
 * to the head's facing passes isNearDiagonal reflects the head's speed and plays the bounce
 * effect. Other contacts hand body.setLength an angle taken from the contact. Block and wall
 * checks read CollisionChecker's shared HitState right after each detect call.
 */
package com.talrilia.snake.collision;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.snake.destination.SnakeChain;
import com.talrilia.snake.entity.ActiveBody;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.entity.SnakeSegment;
import com.talrilia.snake.entity.TetherBody;
import com.talrilia.snake.entity.WallBounds;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.sound.SoundEvent;

public final class SnakeCollisionResolver
{
	private final SnakeHeadPlayer head;
	private final SnakeChain body;
	private final GrowList<ActiveBody> pickups;
	private final GrowList<TetherBody> blocks;
	private final TetherBody[] walls;
	private final ProgressManager profile;
	private final SoundManager soundPlayer;
	private final GrowList<WallBounds> bouncers;

	public SnakeCollisionResolver(SnakeChain body, SnakeHeadPlayer head, GrowList<ActiveBody> pickups,
								  GrowList<TetherBody> blocks, TetherBody[] walls, GrowList<WallBounds> bouncers,
								  ProgressManager profile, SoundManager soundPlayer)
	{
		this.body = body;
		this.head = head;
		this.pickups = pickups;
		this.blocks = blocks;
		this.walls = walls;
		this.bouncers = bouncers;
		this.profile = profile;
		this.soundPlayer = soundPlayer;
	}

	public final void collideWithPickups()
	{
		for(int i = 0; i < pickups.size; i++) {
			ActiveBody pickup = pickups.items[i];

			if(Overlap.overlaps(head, pickup)) {
				bounceOffPoint(pickup.getPosition(), pickup.getHeight());
			}
		}
	}

	/**
	 * Used for pickups and block endpoints alike. Only contacts within 90 degrees of the facing,
	 * as measured from head.body, reach the reflection test.
	 */
	private void bounceOffPoint(Vec2 position, float contactRadius)
	{
		float bearingToPickup = Geometry.angleBetween(head.body, position);
		float headRotation = head.largestSide();
		float deltaAngle = Math.abs(Geometry.normalizeAngle(headRotation - bearingToPickup));

		if(deltaAngle < Angles.RIGHT_ANGLE)
		{
			float cornerDist = Geometry.distance(head.getPosition(), position);
			float cornerRadius = head.getHeight() + contactRadius;
			float headAngle = headRotation;
			float contactDirectionAngle = Geometry.angleBetween(head.getPosition(), position);

			float angleX = Angles.STRAIGHT_ANGLE - contactDirectionAngle + headAngle;
			// angleY and angleZ complete a triangle with sides cornerDist and cornerRadius by the
			// law of sines; Math.asin returns NaN when cornerDist * sin(angleX) exceeds 1 *
			// cornerRadius in size.
			float angleY = (float)Math.asin(cornerDist * Math.sin(angleX)/cornerRadius);
			float angleZ = Angles.STRAIGHT_ANGLE - angleY - angleX;

			// law of sines
			float distanceToY = (float)(cornerRadius * Math.sin(angleZ)/Math.sin(angleX));

			// Distance along the heading divided by head.timer.current gives a duration.
			// checkState gets its negative here and, on a bounce, its positive value afterwards.
			float travelDuration = distanceToY / head.timer.current;

			float angleOfTravel = -travelDuration; // travel duration

			head.checkState(angleOfTravel);

			float newHeadRotation = Geometry.angleBetween(head.getPosition(), position) - headRotation;

			if(isNearDiagonal(newHeadRotation))
			{
				// Reflection is the heading plus 180 degrees plus twice the contact offset;
				// heading 0 with offset 60 degrees gives 300 degrees.
				head.setSpeed(headRotation + Angles.STRAIGHT_ANGLE + 2*newHeadRotation);
				head.checkState(travelDuration);

				playBounceEffect();
				return;
			}

			float directionOfPickupFromRotation = Geometry.angleBetween(head.getPosition(), position);
			body.setLength(directionOfPickupFromRotation);
		}
		else
		{
			float directionOfPickupFromRotation = Geometry.angleBetween(head.getPosition(), position);
			body.setLength(directionOfPickupFromRotation);
		}
	}

	private static boolean isNearDiagonal(float contactAngle)
	{
		// Example: 60 degrees passes after normalizing, while 30 and 120 degrees do not; the sign
		// of the angle is ignored.
		float diagonal = (float)Math.toRadians(45);

		return MathUtil.isBetween(Math.abs(Geometry.normalizeAngle(contactAngle)), diagonal, Angles.RIGHT_ANGLE);
	}

	private void playBounceEffect()
	{
		// Besides playing the sound, a bounce marks endless as seen on the profile and restarts
		// body.center at 0.5.
		profile.endless.seen = true;

		body.center.reset();
		body.center.add(0.5f);

		soundPlayer.playOnce(SoundEvent.snake_bounce);
	}

	public final void collideWithBlocks()
	{
		for(int i = 0; i < blocks.size; i++) {
			collideWithBlock(blocks.items[i]);
		}

		// Fixed walls go through the same check as blocks, after the block list.
		for(int i = 0; i < walls.length; i++) {
			collideWithBlock(walls[i]);
		}
	}

	private void collideWithBlock(TetherBody block)
	{
		HitState hitState = CollisionChecker.detect(head, block);
		boolean hitLine;

		// An active side line wins over the endpoints, and line one wins over line two; both
		// endpoints can respond in one call.
		if(hitState.firstLine.isActive()) {
			collideWithEdge(hitState.firstLine);
			hitLine = true;
		}	else if(hitState.secondLine.isActive()) {
			collideWithEdge(hitState.secondLine);
			hitLine = true;
		}	else {
			hitLine = false;
		}

		if(!hitLine)
		{
			if(hitState.hitStart) {
				bounceOffPoint(block.start, block.currentLength());
			}

			if(hitState.hitEnd) {
				bounceOffPoint(block.end, block.currentLength());
			}
		}
	}

	private void collideWithEdge(Edge edge)
	{
		float offsetX = edge.offsetX();
		float offsetY = edge.offsetY();
		float headAngle = head.largestSide();
		// Angle from the push offset back toward the origin, measured against the head's facing.
		float deltaAngle = Geometry.angleOf(offsetX, offsetY, 0, 0) - headAngle;

		if(isNearDiagonal(deltaAngle))
		{
			// A near-diagonal hit moves the head twice the offset and reflects its speed. Any
			// other hit moves it once and passes the angle opposite the offset to setLength.
			head.getPosition().translate(offsetX * 2, offsetY * 2);
			head.setSpeed(headAngle + Angles.STRAIGHT_ANGLE + 2 * deltaAngle);

			playBounceEffect();
		}	else {
			head.getPosition().translate(offsetX, offsetY);
			body.setLength((float)Math.atan2(-offsetY, -offsetX));
		}
	}

	public final void collideWithBouncers()
	{
		for(int i = 0; i < bouncers.size; i++)
		{
			if(bouncers.items[i].isOutside(head))
			{
				WallBounds wall = bouncers.items[i];
				// Angle opposite the wall normal. The bounce pushes twice the measured overlap,
				// while the plain case pushes it once.
				float normalAngle = (float)Math.atan2(-wall.side.getNormalY(), -wall.side.getNormalX());
				float deltaAngle = normalAngle - head.largestSide();

				if(isNearDiagonal(deltaAngle))
				{
					float bounceDistance = wall.measureOverlap(head) * 2;
					head.getPosition().translate(wall.side.getNormalX() * bounceDistance, wall.side.getNormalY() * bounceDistance);
					wall.side.reflect(head);

					playBounceEffect();
				}
				else
				{
					float bounceDistance = wall.measureOverlap(head);
					head.getPosition().translate(wall.side.getNormalX() * bounceDistance, wall.side.getNormalY() * bounceDistance);
					body.setLength(WallBounds.Side.getRadians(wall.side));
				}
			}
		}
	}

	public final void collideWithBody()
	{
		GrowList<SnakeSegment> segments = body.segments;

		// Starts at index 2, so the head and the first segment behind it are never tested; only
		// the first overlapping segment counts.
		for(int i = 2; i < segments.size; i++)
		{
			if(Overlap.overlaps(head, segments.items[i]))
			{
				body.setLength(Geometry.angleBetween(head.getPosition(), segments.items[i].getPosition()));
				break;
			}
		}
	}

}
