/*
 * Single-method source of a float, read on demand through get.
 */
package com.talrilia.dunder2d.o.value;

public interface Value {
    float get();
}
