/*
 * Blends two endpoint colors into an owned output color that update rewrites in place. set copies
 * only the endpoints from another interpolator, so an instance keeps its private output color
 * while taking a template's range.
 */
package com.talrilia.dunder2d.k.color;

public final class ColorInterpolator
        implements Blendable
{
    private final Color color;
    private Color from;
    private Color to;

    public ColorInterpolator( final Color color, final Color from, final Color to )
    {
        this.color = color;
        this.from = from;
        this.to = to;
    }

    public static ColorInterpolator create( final Color from, final Color to )
    {
        // The output starts as a copy of from, so it never aliases the caller's endpoint that
        // update reads.
        final Color copy = from.copy();
        return new ColorInterpolator( copy, from, to );
    }

    @Override
    public final void update( final float ease )
    {
        color.interpolate( from, to, ease );
    }

    @Override
    public final Color getColor()
    {
        return color;
    }

    @Override
    public final void set( final Interpolatable other )
    {
        if ( other instanceof ColorInterpolator )
        {
            final ColorInterpolator that = (ColorInterpolator) other;
            // The endpoints are shared by reference, not copied, so changing those colors affects
            // both interpolators.
            this.from = that.from;
            this.to = that.to;
        }
        else
            throw new IllegalArgumentException( "Expected object of same type" );
    }
}
