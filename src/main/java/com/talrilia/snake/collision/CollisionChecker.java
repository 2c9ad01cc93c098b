/*
 * Tests a circular entity against a block drawn as a segment from start to end. It reports whether
 * either endpoint is within reach and how far the entity has crossed each of two lines that run
 * parallel to the segment, one on each side. Results go into the single shared HitState and its
 * two Edge constants, so each call overwrites the previous result and callers must read it before
 * the next call.
 */
package com.talrilia.snake.collision;

import com.talrilia.dunder2d.units.SizedEntity;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.snake.entity.ShapeBody;

public final class CollisionChecker
{
	public static HitState detect(SizedEntity entity, ShapeBody body)
	{
		HitState hitState = HitState.INSTANCE;

		// Endpoint reach is the entity height plus the block's current length, which is also the
		// half-width between the two parallel lines below.
		hitState.hitStart = Overlap.isWithin(entity.getPosition(), body.start, entity.getHeight() + body.currentLength());
		hitState.hitEnd = Overlap.isWithin(entity.getPosition(), body.end, entity.getHeight() + body.currentLength());

		hitState.firstLine = detectEdge(hitState.firstLine, entity, body, 1);
		hitState.secondLine = detectEdge(hitState.secondLine, entity, body, -1);

		return hitState;
	}

	private static Edge detectEdge(Edge edge, SizedEntity entity, ShapeBody body, float multiplier)
	{
		float len = body.currentLength();
		ShapeBody.Heading pivot = body.pivot;

		// Shifts both endpoints sideways along pivot by len; multiplier 1 gives one parallel line
		// and -1 gives the one on the other side.
		float line1StartX = body.start.posX + pivot.cos * multiplier * len;
		float line1StartY = body.start.posY + pivot.sin * multiplier * len;
		float line1EndX = body.end.posX + pivot.cos * multiplier * len;
		float line1EndY = body.end.posY + pivot.sin * multiplier * len;

		float xP = entity.getPosition().getX();
		float yP = entity.getPosition().getY();

		// angle of the line
		float line1Angle = Geometry.angleOf(line1StartX, line1StartY, line1EndX, line1EndY);
		// angle of the point relative to the line
		float angleToStartPoint = Geometry.angleOf(line1StartX, line1StartY, xP, yP) - line1Angle;
		// total length of line
		float line1Distance = Geometry.distance(line1StartX, line1StartY, line1EndX, line1EndY);
		// distance to start of line
		float startDistance = Geometry.distance(line1StartX, line1StartY, xP, yP);
		// projection of the point onto the line
		float entityDist = (float)Math.cos(angleToStartPoint) * startDistance;
		// signed distance of the point from the line
		float lineThickness = startDistance * (-multiplier * (float)Math.sin(angleToStartPoint));

		float radius = entity.getHeight();
		boolean inside = lineThickness > -len && lineThickness < radius;
		boolean hitLine = entityDist >= 0 && entityDist <= line1Distance;

		if(inside && hitLine) {
			// Example: radius 10 and signed distance 4 give scale 6; the distance must stay below
			// radius, so an active edge always has a positive scale.
			edge.scale = radius - lineThickness;
			edge.dirX = pivot.cos * multiplier;
			edge.dirY = pivot.sin * multiplier;
		}	else {
			edge.scale = 0;
			edge.dirX = 0;
			edge.dirY = 0;
		}

		return edge;
	}
}
