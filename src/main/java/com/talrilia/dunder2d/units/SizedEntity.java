/*
 * An entity whose extent comes from a float tween. Its bounds form a square centred on its
 * position, with a half-side equal to the larger of the tween's current and target values. invoke
 * resets the tween.
 */
package com.talrilia.dunder2d.units;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.particle.Particle;

public class SizedEntity extends Entity implements Bounds {

  protected final FloatTween size;

  public SizedEntity( Vec2 position, Particle[] parts, FloatTween size ) {
    super( position, parts );
    this.size = size;
  }

  @Override
  public void invoke() {
    size.reset();
  }

  public final FloatTween getSize() {
    return size;
  }

  public final float getHeight() {
    return size.current;
  }

  public final float getWidth() {
    return size.target;
  }

  /**
   * With x 10, current 2 and target 5, the half-side is 5, so left is 5 and right is 15.
   */
  @Override
  public final float getLeft() {
    return position.getX() - largestSide();
  }

  @Override
  public final float getRight() {
    return position.getX() + largestSide();
  }

  /**
   * Top adds to y and bottom subtracts from it, so y grows upward in these bounds.
   */
  @Override
  public final float getTop() {
    return position.getY() + largestSide();
  }

  @Override
  public final float getBottom() {
    return position.getY() - largestSide();
  }

  private float largestSide() {
    return ( size.target > size.current ) ? size.target : size.current;
  }
}
