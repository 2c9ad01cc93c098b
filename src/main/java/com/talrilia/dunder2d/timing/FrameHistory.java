/*
 * Holds a fixed window of 30 frame times, each starting at 1/60.
 */
package com.talrilia.dunder2d.timing;

import java.util.Arrays;

public final class FrameHistory {

    public final float[] frameTimes;

    public FrameHistory() {
        this.frameTimes = new float[30];
        Arrays.fill(frameTimes, 1 / 60.0f);
    }
}
