/*
 * Returns one of two colors at random, with even odds on each getColor call.
 */
package com.talrilia.dunder2d.k.color;

import com.talrilia.dunder2d.util.Maybe;

public class TwoColorSource
    extends ColorSource
{

    public static final Maybe<TwoColorSource> NONE = Maybe.empty();

    public final Color second;

    public TwoColorSource( final Color first, final Color second )
    {
        super( first );

        this.second = second;
    }

    public TwoColorSource( final int first, final int second )
    {
        super( first );

        this.second = Color.fromRgba( second );
    }

    @Override
    public Color getColor()
    {
        // Math.random returns values in [0, 1), so draws of 0.5 and above pick second.
        return Math.random() < 0.5f ? this.first : this.second;
    }
}
