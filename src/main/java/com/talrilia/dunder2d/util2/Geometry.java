package com.talrilia.dunder2d.util2;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;

public final class Geometry {

  /**
   * Shared scratch vectors; pointBetween overwrites the first on every call.
   */
  private static AbsVector[] tempPoints = {
      AbsVector.of( 0.0f, 0.0f ),
      AbsVector.of( 0.0f, 0.0f ),
  };

  public static float distance( Vec2 a, Vec2 b ) {
    return distance( a.getX(), a.getY(), b.getX(), b.getY() );
  }

  public static float distance( float x1, float y1, float x2, float y2 ) {
    final float distanceSquared = squaredDistance( x1, y1, x2, y2 );
    return (float) Math.sqrt( distanceSquared );
  }

  public static float squaredDistance( float x1, float y1, float x2, float y2 ) {
    final float xDistance = x2 - x1;
    final float yDistance = y2 - y1;
    return ( xDistance * xDistance ) + ( yDistance * yDistance );
  }

  /**
   * (!) object-pooling and temp-data considerations:
   * To avoid garbage objects, a temporary vector is re-used and returned.
   * This method is not safe to call from multiple threads.
   */
  public static AbsVector pointBetween( Vec2 a, float offset1, Vec2 b, float offset2 ) {
    final float xVector = ( b.getX() - a.getX() );  // vector between entities
    final float yVector = ( b.getY() - a.getY() );

    final float vectorLength = (float) Math.sqrt( ( xVector * xVector ) + ( yVector * yVector ) );

    final float entityDistance = offset1 + offset2;

    // Fraction of the a-to-b vector to travel so the point stops offset1 + offset2 short of b.
    // Example: a (0,0), b (10,0), offsets 2 and 3 give (5,0).
    final float addedDistancePercentage = ( vectorLength - entityDistance ) / vectorLength;

    // This much needs to be added to the screen position to be on the edge of the line:
    final float addedX = xVector * addedDistancePercentage;
    final float addedY = yVector * addedDistancePercentage;

    tempPoints[ 0 ].set( a.getX() + addedX, a.getY() + addedY );
    return tempPoints[ 0 ];
  }

  public static float angleOf( float x1, float y1, float x2, float y2 ) {
    final float deltaX = x2 - x1;
    final float deltaY = y2 - y1;
    // atan2 takes y first; the result lies in -PI..PI, measured from the positive x axis.
    final float rawRadians = (float) Math.atan2( deltaY, deltaX );
    return rawRadians;
  }

  public static float angleBetween( Vec2 a, Vec2 b ) {
    final float yVector = b.getY() - a.getY();
    final float xVector = b.getX() - a.getX();
    final float rawRadians = (float) Math.atan2( yVector, xVector );
    return rawRadians;
  }

  /**
   * Each loop pass shifts by one full turn, e.g. 270 degrees becomes -90; large inputs take
   * proportionally more passes.
   */
  public static float normalizeAngle( float angle ) {
    // wrap the angle into -PI..PI
    while (angle < -Angles.STRAIGHT_ANGLE) angle += Angles.STRAIGHT_ANGLE * 2;
    while (angle > Angles.STRAIGHT_ANGLE) angle -= Angles.STRAIGHT_ANGLE * 2;
    return angle;
  }
}
