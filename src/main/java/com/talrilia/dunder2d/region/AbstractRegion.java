/*
 * Package-private base for the region classes; its constructor lets only classes in this package
 * extend it.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;

public abstract class AbstractRegion implements Region {
  private static final Vec2 SHARED_SHAPE = AbsVector.zero();

  AbstractRegion() {}
}
