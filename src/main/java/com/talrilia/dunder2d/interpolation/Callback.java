/*
 * Action with no arguments or result, run by calling invoke.
 */
package com.talrilia.dunder2d.interpolation;

public interface Callback {
    void invoke();
}
