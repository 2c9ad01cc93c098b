/*
 * Drives a Blendable from a Tween. Each update advances the tween by delta and then passes the
 * tween's value to the blendable as its ease, so getColor reflects the most recent update.
 */
package com.talrilia.dunder2d.k.color;

import com.talrilia.dunder2d.timing.Tween;

public final class ColorAnimator
{

    public final Tween tween;
    private final Blendable source;

    public ColorAnimator( final Blendable source, final Tween tween )
    {
        this.source = source;
        this.tween = tween;
    }

    public final void update( final float delta )
    {
        // The tween advances first, so the color uses this frame's value rather than the previous
        // one.
        this.tween.advance( delta );
        this.source.update( this.tween.getValue() );
    }

    public final Color getColor()
    {
        return this.source.getColor();
    }
}
