/*
 * Spawns particle groups at a steady rate into a ParticleSystem and forwards updates and rendering
 * to it. Time is fed in through accumulate. update works out from the accumulated time how many
 * groups should exist so far and spawns only the shortfall, asking the initializer to fill the
 * spawn point before each one.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.motion.NullTargetMotion;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class ParticleEmitter
{
    public final ParticleSystem system;
    /**
     * Amount of accumulated time between successive spawns.
     */
    private final float interval;
    private final ParticleInitializer initializer;
    private final Vec2 spawnPoint;
    /**
     * Number of spawns already made, compared against accumulated / interval.
     */
    private int emitted;
    private float accumulated;

    public ParticleEmitter( final ParticleSystem system,
        final float interval,
        final ParticleInitializer initializer )
    {
        this.system = system;
        this.interval = interval;
        this.initializer = initializer;
        this.spawnPoint = AbsVector.zero();
        this.emitted = 0;
        this.accumulated = 0.0f;
    }

    public final void accumulate( final float delta )
    {
        this.accumulated += delta;
    }

    public final void update( final float delta )
    {
        // For example, interval 0.5 and accumulated 1.6 give 3; with 1 already emitted, two groups
        // spawn. Only accumulate raises accumulated, so calling update alone never spawns more.
        final int totalToEmit = (int) ( this.accumulated / this.interval );
        if ( totalToEmit > this.emitted )
        {
            for ( int index = this.emitted; index < totalToEmit; ++index )
            {
                // The same spawn point is refilled before every spawn; the system copies it into
                // the group origin.
                this.initializer.initialize( this.spawnPoint );
                this.system.spawn( this.spawnPoint, NullTargetMotion.INSTANCE );
            }
        }
        // Requests that the system drops because its pool is full still count as emitted and are
        // not retried.
        this.emitted = totalToEmit;
        this.system.update( delta );
    }

    public final void render( final SpriteDrawer renderer )
    {
        this.system.onEvent( renderer );
    }
}
