/*
 * Extends the three-color random pick with a fourth color, each chosen with probability one
 * quarter.
 */
package com.talrilia.dunder2d.k.color;

public final class FourColorSource
    extends ThreeColorSource
{

    public final Color fourth;

    private FourColorSource( final Color first,
        final Color second,
        final Color third,
        final Color fourth )
    {
        super( first,
            second,
            third );

        this.fourth = fourth;
    }

    public FourColorSource()
    {
        // The implicit no-argument ThreeColorSource constructor supplies the first three default
        // colors.
        this.fourth = Color.fromRgba( 0xe0e0e0ff );
    }

    @Override
    public final Color getColor()
    {
        // A single draw in [0, 1) is split into buckets: 0.1 gives first, 0.6 gives third and 0.9
        // gives fourth.
        double random = Math.random();
        return ( ( random < 0.25f )
            ? this.first : ( random < 0.50f )
                ? this.second : ( random < 0.75f )
                    ? this.third : this.fourth );
    }

    @Override
    public final ThreeColorSource copy()
    {
        // Overrides the base copy, so copying through a ThreeColorSource reference still keeps the
        // fourth color.
        return this.copyFour();
    }

    public final FourColorSource copyFour()
    {
        return new FourColorSource(
            this.first.copy(),
            this.second.copy(),
            this.third.copy(),
            this.fourth.copy() );
    }
}
