/*
 * Draws particles as tinted sprites of a fixed radius through a SpriteDrawer.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class DotRenderer
    implements ParticleRenderer
{

    private final float radius;

    public DotRenderer( final float radius )
    {
        this.radius = radius;
    }

    @Override
    public final void render(
        final SpriteDrawer renderer,
        final float x,
        final float y,
        final float size,
        final Color color )
    {
        // Passes the configured radius together with the per-call size and color to drawTinted.
        renderer.drawTinted( x, y, this.radius, size, color );
    }

    /**
     * The untinted overload draws nothing, so with this renderer only the colored call made from
     * Particle produces output.
     */
    @Override
    public final void render(
        final SpriteDrawer renderer,
        final float x,
        final float y,
        final float size )
    {
    }
}
