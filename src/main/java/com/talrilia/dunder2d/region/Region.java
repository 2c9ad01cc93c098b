/*
 * Hit-test contract that each region implements: contains reports whether a point falls inside.
 */
package com.talrilia.dunder2d.region;

import com.talrilia.dunder2d.g.geometry.Vec2;

public interface Region {

  boolean contains(Vec2 point);

}
