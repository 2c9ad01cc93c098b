/*
 * Periodic task: getInterval gives its period and tick performs one run.
 */
package com.talrilia.dunder2d.interpolation;

public interface Timed {
    float getInterval();
    void tick();
}
