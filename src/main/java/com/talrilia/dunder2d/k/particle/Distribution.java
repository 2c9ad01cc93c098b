package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.util2.MathUtil;

/**
 * Chooses the launch angle of each particle in a burst.
 */
public enum Distribution
{

    CIRCULAR(){
        @Override
        public final float angle( final int index, final int count )
        {
            // Spreads count particles evenly around a full turn; with count 4, index 1 gets a
            // quarter turn.
            return 6.2831855f / count * index;
        }
    },
    RANDOM(){
        @Override
        public final float angle( int index, int count )
        {
            // Ignores both index and count.
            return MathUtil.randomFloat( 0, 6.2831855f );
        }
    };

    public abstract float angle( final int index, final int count );
}
