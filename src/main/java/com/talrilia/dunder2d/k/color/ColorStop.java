/*
 * Couples a color with a mutable position.
 */
package com.talrilia.dunder2d.k.color;

public final class ColorStop
{
    /**
     * DEFAULT holds the shared BLACK instance itself, so mutating its color also changes BLACK.
     */
    public static final ColorStop DEFAULT = new ColorStop(
        Color.BLACK,
        0 );

    public final Color color;
    public float position;

    public ColorStop( final Color color, final float position )
    {
        this.color = color;
        this.position = position;
    }

    public final ColorStop copy()
    {
        // Deep copy: the color is duplicated, so the new stop can be changed without touching this
        // one.
        return new ColorStop( this.color.copy(), this.position );
    }
}
