/*
 * Reusable linear blend between two fixed colors. Every lerp call overwrites and returns the same
 * result object, so a caller that needs to keep a value must copy it.
 */
package com.talrilia.dunder2d.k.color;

public final class ColorLerp
{

    public final Color from;
    public final Color result;
    private final Color to;

    public ColorLerp( final Color from, final Color to )
    {
        this.from = from;
        this.to = to;
        this.result = Color.empty();
    }

    public final Color lerp( final float value )
    {
        this.result.interpolate( this.from, this.to, value );
        return this.result;
    }
}
