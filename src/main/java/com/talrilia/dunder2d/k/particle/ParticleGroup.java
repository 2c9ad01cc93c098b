/*
 * A fixed set of particles created together from one config and spawned as a burst from one
 * origin. ParticleSystem fills in origin, motion and leadIndex at spawn. The group draws its
 * particles and reports done through the particle with the longest duration.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.motion.TargetedMotion;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

class ParticleGroup
    implements Listener
{
    final AbsVector origin;
    final Particle[] particles;
    final EmitterConfig config;
    TargetedMotion motion;
    /**
     * Index of the longest-lived particle, chosen at spawn.
     */
    int leadIndex;

    ParticleGroup( final EmitterConfig config )
    {
        this.config = config;
        this.origin = AbsVector.zero();
        // The particles are allocated once with the group and restarted at each spawn rather than
        // recreated.
        this.particles = this.initParticles();
    }

    private Particle[] initParticles()
    {
        final Particle[] particles = new Particle[this.config.count];
        for ( int index = 0; index < particles.length; ++index )
        {
            particles[index] = new Particle( this.config );
        }
        return particles;
    }

    // the group is done once its longest-lived particle has finished moving
    public final boolean isDone()
    {
        // Meaningful only after spawn has set leadIndex; with a count of zero the array is empty,
        // so this throws.
        return this.particles[this.leadIndex].translate.isFinished();
    }

    @Override
    public final void onEvent( final SpriteDrawer renderer )
    {
        for ( int index = 0; index < this.particles.length; ++index )
        {
            this.particles[index].onEvent( renderer );
        }
    }
}
