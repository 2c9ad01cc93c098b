/*
 * Ways an index past the end of a sequence wraps. cycle restarts from 0 and bounce runs back down.
 * getPeriod gives the number of steps in one full pass.
 */
package com.talrilia.dunder2d.interpolation;

public enum PlaybackMode {
    bounce {
        @Override
        public int wrapIndex(final int index, final int length) {
            // For length 4, indices 4, 5 and 6 map to 2, 1 and 0, so one pass takes (length - 1) *
            // 2 steps, which matches getPeriod.
            return index >= length ? length - 2 - (index - length) : index;
        }

        @Override
        public int getPeriod(final int frameCount) {
            return (frameCount - 1) * 2;
        }
    },
    cycle {
        @Override
        public int wrapIndex(final int index, final int length) {
            return index % length;
        }

        @Override
        public int getPeriod(final int frameCount) {
            return frameCount;
        }
    };

    public abstract int wrapIndex(final int index, final int length);
    public abstract int getPeriod(final int frameCount);
}
