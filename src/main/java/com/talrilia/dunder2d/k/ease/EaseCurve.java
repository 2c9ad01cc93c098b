/*
 * Maps the time elapsed over a duration to an ease factor, with each constant supplying its own
 * formula.
 */
package com.talrilia.dunder2d.k.ease;

import com.talrilia.dunder2d.util2.Angles;

public enum EaseCurve
{

    SUDDEN
    {
        @Override
        public final float ease( final float elapsed, final float duration )
        {
            // Falls linearly from 1 at the start to 0 when elapsed equals duration; halfway
            // through gives 0.5.
            return 1 - ( elapsed / duration );
        }
    },

    SINE
    {
        @Override
        public final float ease( final float elapsed, final float duration )
        {
            // The fraction elapsed / duration is scaled by Angles.STRAIGHT_ANGLE before its sine
            // is taken.
            return (float) Math.sin( Angles.STRAIGHT_ANGLE * elapsed / duration );
        }
    };

    abstract float ease( final float elapsed, final float duration );
}
