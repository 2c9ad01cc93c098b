/*
 * Static numeric helpers for clamping, wrapping an index, drawing random numbers from one shared
 * Random or from Math.random, testing ranges, and linear interpolation and its inverse.
 */
package com.talrilia.dunder2d.util2;

import com.talrilia.dunder2d.util.Range;

import java.util.Random;

public final class MathUtil {

  private static final Random random = new Random();

  public static int clamp( int value, int min, int max ) {
    return ( value < min ) ? min : ( value > max ) ? max : value;
  }

  public static float clamp( float value, float min, float max ) {
    return ( value < min ) ? min : ( value > max ) ? max : value;
  }

  /**
   * Wraps to 0 after count - 1: with count 3, index 1 gives 2 and index 2 gives 0.
   */
  public static int nextIndex( int currentIndex, int count ) {
    return ( currentIndex < ( count - 1 ) ) ? currentIndex + 1 : 0;
  }

  public static float randomFloat( float min, float max ) {
    return ( min + ( max - min ) * (float) Math.random() );
  }

  /**
   * Returns a value from 0 to count - 1; a count of 0 or 1 returns 0 without drawing a number.
   */
  public static int randomIndex( int count ) {
    final int min = 0;
    final int max = ( count + min ) - 1;
    return ( max <= min ) ? min : random.nextInt( max - min + 1 ) + min;
  }

  /**
   * Both ends are inclusive, so min 2 and max 4 gives 2, 3 or 4; equal bounds return min without
   * drawing.
   */
  public static int randomInt( int min, int max ) {
    return ( min != max ) ? ( min + (int)( random.nextInt( ( max - min ) + 1 ) ) ) : min;
  }

  /**
   * Exclusive at both ends, so a value equal to min or max gives false.
   */
  public static boolean isBetween( float value, float min, float max ) {
    return ( ( ( value > min ) && ( value < max ) ) );
  }

  /**
   * Linear interpolation between start and stop by t.
   */
  public static float lerp( float start, float stop, float t ) {
    return ( ( 1 - t ) * start + t * stop );
  }

  /**
   * Position of value within the range, clamped to 0..1.
   */
  public static float inverseLerpRange( float value, final Range range ) {
    return inverseLerp( value, range.min, range.max );
  }

  /**
   * Position of value between min and max, clamped to 0..1.
   */
  public static float inverseLerp( float value, float min, float max ) {
    // Bounds are checked first, so at or beyond min or max the result is 0 or 1; value 15 in
    // 10..20 gives 0.5.
    return ( value <= min ) ? 0 : ( value >= max ) ? 1 : ( max - min == 0.0f ) ? 0 : ( ( value - min ) / ( max - min ) );
  }

  public static float toRadians( float degrees ) {
    return (float) Math.toRadians( degrees );
  }
}
