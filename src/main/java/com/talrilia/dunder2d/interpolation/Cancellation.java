/*
 * Callback subtype that adds no methods, so it serves as a marker type.
 */
package com.talrilia.dunder2d.interpolation;

public interface Cancellation extends Callback { }
