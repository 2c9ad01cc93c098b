/*
 * Particle source that shares one MultiColorInterpolator as the template for every particle.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.Interpolatable;
import com.talrilia.dunder2d.k.color.MultiColorInterpolator;

public final class FixedSource
    implements ParticleSource
{

    private final MultiColorInterpolator interpolator;

    public FixedSource( final MultiColorInterpolator interpolator )
    {
        this.interpolator = interpolator;
    }

    @Override
    public final Interpolatable create()
    {
        // The blank holder has null colors and stops until set copies them from the shared
        // interpolator, so its update must not run before that set.
        return new MultiColorInterpolator(
            Color.empty(),
            null,
            null );
    }

    @Override
    public final Interpolatable shared()
    {
        return this.interpolator;
    }
}
