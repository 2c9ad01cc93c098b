/*
 * Timer whose progress maps an eased fraction of its duration into a Range. It starts expired,
 * with elapsed equal to duration, so progress returns range.min until elapsed is set lower.
 * advance adds time, and reset expires the timer again.
 */
package com.talrilia.dunder2d.k.ease;

import com.talrilia.dunder2d.util.Range;

public final class EasedTimer
{

    public final float duration;
    public float elapsed;
    private final EaseCurve easing;
    private final Range range;

    public EasedTimer( final Range range, final EaseCurve easing, final float duration )
    {
        this.range = range;
        this.easing = easing;
        this.duration = duration;
        this.elapsed = duration;
    }

    public final void advance( final float delta )
    {
        this.elapsed += delta;
    }

    public final void reset()
    {
        this.elapsed = this.duration;
    }

    public final float progress()
    {
        // Once elapsed reaches duration, the result is range.min rather than the curve's end
        // value.
        return ( this.elapsed < this.duration )
            ? this.range.lerp( this.easing.ease(
                this.elapsed,
                this.duration ) )
            : this.range.min;
    }
}
