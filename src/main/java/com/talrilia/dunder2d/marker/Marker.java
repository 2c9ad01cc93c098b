/*
 * Memberless interface that marker types such as EmptyMarker implement.
 */
package com.talrilia.dunder2d.marker;

public interface Marker {}
