/*
 * Offset of the first of length evenly spaced items centred on zero; spacing 10 with length 3
 * gives -10.
 */
package com.talrilia.dunder2d.util2;

public final class Layout {

  public static float centerOffset( float spacing, int length ) {
    return -( spacing * ( length - 1 ) ) / 2;
  }
}
