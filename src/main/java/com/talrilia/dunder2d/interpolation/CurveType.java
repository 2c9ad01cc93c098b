/*
 * Easing curves that Playback applies to frame progress. linear returns t unchanged, while sine
 * passes t through a cosine shifted up by one and halved.
 */
package com.talrilia.dunder2d.interpolation;

import com.talrilia.dunder2d.util2.Angles;

public enum CurveType {
    linear {
        @Override
        public float ease(final float t) {
            return t;
        }
    },
    sine {
        @Override
        public float ease(final float t) {
            return ((float) Math.cos(Angles.STRAIGHT_ANGLE + Angles.STRAIGHT_ANGLE * t) + 1) / 2;
        }
    };

    public abstract float ease(final float t);
}
