/*
 * Holds a fixed frame length, a pause flag and two timestamps starting at 0. The double literal is
 * rounded to the long 33333335.
 */
package com.talrilia.dunder2d.timing;

public final class FrameTiming {

    public final long frameNanos;
    public boolean paused;
    public long startTime;
    public long lastTime;

    public FrameTiming() {
        this.frameNanos = Math.round(3.333333507180214E07);
        this.paused = false;
        this.startTime = 0L;
        this.lastTime = 0L;
    }
}
