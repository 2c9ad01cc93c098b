/*
 * Picks among three colors at random with roughly equal odds, extending the two-color source; copy
 * duplicates each color.
 */
package com.talrilia.dunder2d.k.color;

public class ThreeColorSource
    extends TwoColorSource
{

    public final Color third;

    public ThreeColorSource( final Color first,
        final Color second,
        final Color third )
    {
        super( first,
            second );

        this.third = third;
    }

    public ThreeColorSource()
    {
        // Default colors: first and second come from packed ints through TwoColorSource, and third
        // is set here.
        super( 0xff0000ff, 0x606060ff );

        this.third = Color.fromRgba( 0x990000ff );
    }

    @Override
    public Color getColor()
    {
        // One draw decides the pick: below one third gives first, below two thirds gives second,
        // and anything else gives third, so 0.5 picks second.
        final double random = Math.random();
        return ( ( random < 0.33333333f )
            ? this.first : ( random < 0.66666667f )
                ? this.second : this.third );
    }

    public ThreeColorSource copy()
    {
        // Deep copy, so the new source's colors can be changed independently.
        return new ThreeColorSource(
            this.first.copy(),
            this.second.copy(),
            this.third.copy() );
    }
}
