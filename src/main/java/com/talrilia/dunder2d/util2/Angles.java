/*
 * Float radian constants for 90, 180 and 270 degrees, plus a float degree-to-radian converter.
 */
package com.talrilia.dunder2d.util2;

public final class Angles {

  public static final float RIGHT_ANGLE = toRadians( 90 );
  public static final float STRAIGHT_ANGLE = toRadians( 180 );
  public static final float REFLEX_ANGLE = toRadians( 270 );

  public static float toRadians( float degrees ) {
    return (float) Math.toRadians( degrees );
  }
}
