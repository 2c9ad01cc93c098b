/*
 * Builds a string by looking up each digit in a code table and adding 128 to form each character.
 */
package com.talrilia.dunder2d.text;

public final class CharCodes {

  public static String buildString( int[] charCodes, int[] scoreDigits ) {
    final StringBuilder sb = new StringBuilder( charCodes.length );
    for( int i = 0; i < scoreDigits.length; i++ ) {
      sb.append( (char) ( charCodes[ scoreDigits[ i ] ] + 128 ) );
    }
    return sb.toString();
  }
}
