/*
 * Piecewise blend through three or more colors, where an integer weight sets each segment's share
 * of the ease range. of validates the inputs, turns the weights into cumulative stops from 0 to 1,
 * and starts the output as a copy of the first color. update finds the segment that holds the ease
 * and interpolates that segment's two colors into the owned output. set takes another instance's
 * colors and stops by reference, leaving this output in place.
 */
package com.talrilia.dunder2d.k.color;

import com.talrilia.dunder2d.util2.MathUtil;

public final class MultiColorInterpolator
        implements Blendable
{
    private final Color color;
    private Color[] colors;
    private float[] stops;

    public static MultiColorInterpolator of( final Color[] colors, final int[] weights )
    {
        // Validation runs first, so cumulative never receives a zero or negative sum.
        validate( colors, weights );
        final float[] stops = cumulative( weights );
        final Color first = colors[0].copy();
        return new MultiColorInterpolator( first, colors, stops );
    }

    public MultiColorInterpolator( final Color color, final Color[] colors, final float[] stops )
    {
        this.color = color;
        this.colors = colors;
        this.stops = stops;
    }

    public static void validate( final Color[] colors, final int[] wights )
    {
        // At least three colors are required, which means two or more segments; there must be one
        // weight per segment, and every weight must be positive.
        if ( colors.length < 3 )
        {
            throw new IllegalArgumentException( "At least three must be provided" );
        }
        if ( wights.length != colors.length - 1 )
        {
            throw new IllegalArgumentException( "Please provide right number of weights: " + ( colors.length - 1 ) );
        }
        for ( int x : wights )
        {
            if ( x <= 0 )
            {
                throw new IllegalArgumentException( "Illegal weight: " + x );
            }
        }
    }

    // normalized running totals of the weights, starting at 0 and ending at 1
    public static float[] cumulative( final int[] weight )
    {
        // The array has one more entry than there are weights, so that it starts at 0; for
        // example, weights {1, 3} give stops {0, 0.25, 1}.
        final float[] cumulatives = new float[weight.length + 1];
        cumulatives[0] = 0;
        int sum = 0;
        for ( int value : weight )
        {
            sum += value;
        }
        final float divisor = sum;
        float accumulated = 0;
        for ( int index = 1; index < cumulatives.length; ++index )
        {
            accumulated += weight[index - 1];
            cumulatives[index] = ( accumulated / divisor );
        }
        return cumulatives;
    }

    @Override
    public final void update( final float ease )
    {
        int index = 0;
        // The loop stops at the last segment even when ease exceeds 1, which keeps index + 1 in
        // range. Because the comparison is strict, ease 0.25 with stops {0, 0.25, 1} stays in
        // segment 0, while ease 0.5 moves to segment 1.
        while ( index < stops.length - 2 && ease > stops[index + 1] )
        {
            ++index;
        }
        // MathUtil.inverseLerp locates ease within the segment's two stops, and that progress then
        // blends colors[index] toward colors[index + 1].
        final float progress = MathUtil.inverseLerp( ease, this.stops[index], this.stops[index + 1] );
        color.interpolate( colors[index], colors[index + 1], progress );
    }

    @Override
    public final Color getColor()
    {
        return color;
    }

    @Override
    public final void set( final Interpolatable other )
    {
        if ( other instanceof MultiColorInterpolator )
        {
            final MultiColorInterpolator that = (MultiColorInterpolator) other;
            // The arrays are shared by reference, not copied.
            this.colors = that.colors;
            this.stops = that.stops;
        }
        else
            throw new IllegalArgumentException( "Unexpected type: " + ( other.getClass().getSimpleName() ) );
    }
}
