/*
 * A single length, which Velocity scales a Direction by.
 */
package com.talrilia.dunder2d.decoration;

public interface Measurable {

    float getLength();

}
