/*
 * Supplies a color on request. The base class always returns its single first color; subclasses
 * override getColor to choose among more colors.
 */
package com.talrilia.dunder2d.k.color;

public class ColorSource
{

    public final Color first;

    public ColorSource( final Color first )
    {
        this.first = first;
    }

    public ColorSource( final int color )
    {
        this( Color.fromRgba( color ) );
    }

    public Color getColor()
    {
        return this.first;
    }
}
