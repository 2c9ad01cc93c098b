/*
 * Package-private implementations behind the constants on Easing. LINEAR returns t unchanged. Each
 * sine variant takes the sine of an angle that moves linearly with t: SINE_IN adds 1, SINE_IN_OUT
 * adds 1 and then halves, and SINE_OUT uses the raw sine.
 */
package com.talrilia.dunder2d.interpolation;

import com.talrilia.dunder2d.util2.Angles;

enum EasingType implements Easing {
    LINEAR {
        @Override
        public float ease(final float t) {
            return t;
        }
    },
    SINE_IN {
        @Override
        public float ease(final float t) {
            return (float) Math.sin(Angles.REFLEX_ANGLE + Angles.RIGHT_ANGLE * t) + 1;
        }
    },
    SINE_OUT {
        @Override
        public float ease(final float t) {
            return (float) Math.sin(Angles.RIGHT_ANGLE * t);
        }
    },
    SINE_IN_OUT {
        @Override
        public float ease(final float t) {
            return (float) (Math.sin(-Angles.RIGHT_ANGLE + Angles.STRAIGHT_ANGLE * t) + 1) / 2;
        }
    };
}
