/*
 * Motion that receives the vector it moves through setTarget rather than at construction.
 */
package com.talrilia.dunder2d.motion;

import com.talrilia.dunder2d.g.geometry.AbsVector;

public interface TargetedMotion extends Motion {

    void setTarget(AbsVector target);
}
