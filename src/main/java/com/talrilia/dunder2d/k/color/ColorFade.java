/*
 * Pairs a color with a threshold that the constructor always sets to 0.3.
 */
package com.talrilia.dunder2d.k.color;

public final class ColorFade
{
    public final Color color;
    public final float threshold;

    public ColorFade( final Color color )
    {
        this.color = color;
        this.threshold = 0.3f;
    }
}
