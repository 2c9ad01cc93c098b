/*
 * Holds two mutable absolute vectors, start and end, both starting at zero.
 */
package com.talrilia.dunder2d.g.drawing;

import com.talrilia.dunder2d.g.geometry.AbsVector;

public final class Endpoints {
	public AbsVector start = AbsVector.of(0, 0);
	public AbsVector end = AbsVector.of(0, 0);
}
