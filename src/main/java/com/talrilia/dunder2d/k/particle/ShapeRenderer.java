/*
 * Draws particles through a SpriteDrawer. The tinted overload calls drawTinted with a fixed size,
 * and the untinted overload calls drawSpriteFrame with a side count.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class ShapeRenderer
    implements ParticleRenderer
{

    private final float size;
    private final int sides;

    public ShapeRenderer( final float size, final int sides )
    {
        this.size = size;
        this.sides = sides;
    }

    @Override
    public final void render(
        final SpriteDrawer renderer,
        final float x,
        final float y,
        final float size,
        final Color color )
    {
        // The configured size is passed before the per-call size, in the same argument order
        // DotRenderer uses for its radius.
        renderer.drawTinted( x,
            y,
            this.size,
            size,
            color );
    }

    @Override
    public final void render(
        final SpriteDrawer renderer,
        final float x,
        final float y,
        final float size )
    {
        // The per-call size and the fixed sides value go to drawSpriteFrame, and no color is
        // applied.
        renderer.drawSpriteFrame( x,
            y,
            size,
            this.sides );
    }
}
