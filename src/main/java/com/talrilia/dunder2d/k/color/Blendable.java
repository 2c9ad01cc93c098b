/*
 * Marker subtype of Interpolatable that adds no methods; the single and multi color interpolators
 * implement it.
 */
package com.talrilia.dunder2d.k.color;

public interface Blendable
    extends Interpolatable
{
}
