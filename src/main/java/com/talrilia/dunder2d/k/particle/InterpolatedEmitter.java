/*
 * Particle source that shares one ColorInterpolator template. Each particle gets its own
 * interpolator, whose endpoints are replaced by set at spawn while its output color stays private.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorInterpolator;
import com.talrilia.dunder2d.k.color.Interpolatable;

public final class InterpolatedEmitter
    implements ParticleSource {

    private final ColorInterpolator interpolator;

    public InterpolatedEmitter( final ColorInterpolator interpolator ) {
        this.interpolator = interpolator;
    }

    @Override
    public final Interpolatable create() {
        // Three distinct blank colors with all components zero, so the output never aliases an
        // endpoint.
        return new ColorInterpolator(
            Color.empty(),
            Color.empty(),
            Color.empty() );
    }

    @Override
    public final Interpolatable shared() {
        return this.interpolator;
    }
}
