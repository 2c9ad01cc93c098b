package com.talrilia.dunder2d.clock;

/**
 * A source of the current time.
 */
public interface Clock
{
    /**
     * Returns the current time.
     */
    long now();
}
