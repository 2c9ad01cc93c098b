/*
 * Names the four corners by two flags: right picks the right-hand side and top picks the upper
 * side.
 */
package com.talrilia.dunder2d.region;

public enum Corner {
  TOP_LEFT(false, true),
  TOP_RIGHT(true, true),
  BOTTOM_LEFT(false, false),
  BOTTOM_RIGHT(true, false);

  public final boolean right, top;
  
  private Corner(boolean right, boolean top) {
    this.right = right;
    this.top = top;
  }
}
