/*
 * Particle source backed by a ColorSource. create gives each particle its own blank Color. shared
 * returns a color from the source, which ParticleSystem copies into that blank Color with set.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorSource;
import com.talrilia.dunder2d.k.color.Interpolatable;

public final class ColorSourceEmitter
    implements ParticleSource
{

    public ColorSource source;

    public ColorSourceEmitter( final ColorSource source )
    {
        this.source = source;
    }

    @Override
    public final Interpolatable create()
    {
        return Color.empty();
    }

    @Override
    public final Interpolatable shared()
    {
        // With a multi-color source, each call may return a different color.
        return this.source.getColor();
    }
}
