/*
 * Supplies the current time from System.nanoTime through one shared enum instance.
 */
package com.talrilia.dunder2d.clock;

public enum NanoClock implements Clock
{
    INSTANCE;

    @Override
    public final long now()
    {
        return System.nanoTime();
    }
}
