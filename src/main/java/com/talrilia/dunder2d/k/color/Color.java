/*
 * Mutable RGBA color with float components, which fall in [0, 1] when built from packed values.
 * The factories unpack 0xRRGGBBAA ints or hex strings. set and interpolate change an instance in
 * place, while copy and scaleAlpha return new objects. As an Interpolatable a Color returns itself
 * as its color and leaves itself unchanged on update, so particle code can hold a plain Color
 * wherever an interpolator is also accepted.
 */
package com.talrilia.dunder2d.k.color;

import com.talrilia.dunder2d.util.Maybe;

public final class Color
        implements Interpolatable
{
    public static final Maybe<Color> POOL = Maybe.empty();
    /**
     * These constants are shared mutable instances: calling set or interpolate on one changes it
     * for every user.
     */
    public static final Color WHITE = fromRgba( 0xffffffff );
    public static final Color BLACK = fromRgba( 0x000000ff );
    public static final Color CLEAR = fromRgba( 0x00000000 );
    public static final Color BLUE = fromRgba( 0x0000ffff );

    public float red, green, blue, alpha;

    private Color( final float red, final float green, final float blue, final float alpha )
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public static Color empty()
    {
        return new Color( 0, 0, 0, 0 );
    }

    // parses an RRGGBBAA hex string
    public static Color parse( final String hex )
    {
        // The string is parsed as a long so that eight hex digits with the top bit set, such as
        // ffffffff, still parse; the cast to int then keeps the low 32 bits.
        final int rgba = (int) Long.parseLong( hex, 16 );
        return fromRgba( rgba );
    }

    public static Color blend( final Color color1, final Color color2 )
    {
        final Color color = empty();
        // The result is weighted 0.35 toward color2: reds of 0 and 1 give 0.65 * 0 + 0.35 * 1 =
        // 0.35.
        color.interpolate( color1, color2, 0.35f );
        return color;
    }

    public final Color copy()
    {
        return new Color( red, green, blue, alpha );
    }

    public final void set( final Color other )
    {
        this.red = other.red;
        this.green = other.green;
        this.blue = other.blue;
        this.alpha = other.alpha;
    }

    public final Color scaleAlpha( final float factor )
    {
        // Returns a new color and leaves this one unchanged, so withoutAlpha yields a fully
        // transparent copy.
        return new Color( red, green, blue, alpha * factor );
    }

    public final Color withoutAlpha()
    {
        return scaleAlpha( 0.0f );
    }

    // color / interpolation >>
    @Override
    public final void update( final float ease )
    {
    }

    @Override
    public final Color getColor()
    {
        return this;
    }

    @Override
    public final void set( final Interpolatable other )
    {
        // Only another Color is accepted; any other Interpolatable throws.
        if ( other instanceof Color )
        {
            final Color color = (Color) other;
            set( color );
        }
        else
            throw new IllegalArgumentException( "Expected object of same type" );
    }

    public final void interpolate(
        final Color start,
        final Color end,
        final float value )
    {
        // Linear blend: value 0 gives start and 1 gives end, while 0.25 with reds 0 and 1 gives
        // 0.25. Values outside [0, 1] extrapolate, because nothing clamps them.
        final float remaining = 1.0f - value;
        this.red = start.red * remaining + end.red * value;
        this.green = start.green * remaining + end.green * value;
        this.blue = start.blue * remaining + end.blue * value;
        this.alpha = start.alpha * remaining + end.alpha * value;
    }

    // unpacks a 0xRRGGBBAA value into components in [0, 1]
    public static Color fromRgba( final int rgba )
    {
        // The unsigned shift keeps a red byte of 0xff at 255 instead of going negative. The other
        // masks clear the sign bit, so signed shifts are fine for them. For example, 0x0000ffff
        // gives blue 1 and alpha 1.
        final float red = ( 0xff000000 & rgba ) >>> 24;
        final float green = ( 0xff0000 & rgba ) >> 16;
        final float blue = ( 0xff00 & rgba ) >> 8;
        final float alpha = 0xff & rgba;
        return new Color( red / 255, green / 255, blue / 255, alpha / 255 );
    }
}
