/*
 * Exposes the four edges of an axis-aligned box as floats.
 */
package com.talrilia.dunder2d.units;

public interface Bounds {

  public float getLeft();
  public float getRight();

  public float getTop();
  public float getBottom();
}
