/*
 * Bundles particle color sources with an Indexer that chooses which source a particle or group
 * uses.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.g.indexing.Indexer;
import com.talrilia.dunder2d.g.indexing.ModuloIndexer;

public final class EmitterSet
{

    final ParticleSource[] sources;
    final Indexer indexer;

    public EmitterSet( final ParticleSource[] sources, final Indexer indexer )
    {
        this.sources = sources;
        this.indexer = indexer;
    }

    public static EmitterSet of( final ParticleSource source )
    {
        // Wraps one source with a ModuloIndexer, so every pick selects from a one-element array.
        return new EmitterSet( new ParticleSource[] { source }, new ModuloIndexer() );
    }
}
