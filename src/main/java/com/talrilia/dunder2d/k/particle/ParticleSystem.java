/*
 * Runs pooled groups of particles. spawn takes a free group and places it at the spawn point. It
 * picks one color source for the group, samples each particle's duration, starting alpha, angle,
 * speed and size, and restarts the particle's tweens. update advances each group's motion and
 * every unfinished particle, then releases groups whose longest-lived particle has finished.
 * onEvent draws the live groups, and isDone reports whether any group is still running.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.motion.TargetedMotion;
import com.talrilia.dunder2d.motion.TranslateTween;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.util.Factory;
import com.talrilia.dunder2d.util.Pool;
import com.talrilia.dunder2d.k.color.Interpolatable;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class ParticleSystem
    implements Listener
{
    /**
     * The capacity fixed at construction caps how many groups can be live at once; the loops treat
     * items below size as the live groups.
     */
    public final Pool<ParticleGroup> groups;

    public ParticleSystem( final int count, final EmitterConfig config )
    {
        // The factory builds every group from the same config, so all groups share one particle
        // count and the same ranges.
        this.groups = new Pool<>( ParticleGroup.class, new ParticleGroup[count],
            new Factory(){
                @Override
                public final Object create()
                {
                    return new ParticleGroup( config );
                }
            } );
    }

    public final void spawn( final Vec2 spawnPoint, final TargetedMotion motion )
    {
        // When every pooled group is live, the request is dropped without an error.
        if ( this.groups.size < this.groups.items.length )
        {
            final ParticleGroup group = this.groups.obtain();
            group.origin.copyFrom( spawnPoint );
            group.motion = motion;
            // The motion targets the group's origin vector itself, which every particle also
            // refers to, so moving that vector moves the whole burst.
            group.motion.setTarget( group.origin );
            // leadIndex and maxDuration are reset so the lead particle is recomputed for this
            // spawn.
            group.leadIndex = 0;
            float maxDuration = 0.0f;

            final Distribution distribution = group.config.distribution;
            final EmitterSet emitters = group.config.emitters;
            // One source is chosen per group, so every particle in the burst copies the same
            // shared value.
            final ParticleSource source = emitters.sources[emitters
                .indexer.next( emitters.sources.length )];
            for ( int index = 0; index < group.particles.length; ++index )
            {
                final float duration = group.config.durationRange.random();

                // The strict comparison keeps the first of equal durations; if no duration is
                // above 0, the lead stays at index 0.
                if ( duration > maxDuration )
                {
                    maxDuration = duration;
                    group.leadIndex = index;
                }
                final float alpha = group.config.startScale.random();
                // With CIRCULAR and 8 particles, index 2 gets a quarter turn.
                final float angle = distribution.angle( index, group.particles.length );
                final float speed = group.config.speed.random();
                final float size = group.config.startSize.random();
                final Interpolatable color = source.shared();
                final Particle particle = group.particles[index];

                // Stores a reference to the group's origin, not a copy.
                particle.origin = group.origin;
                // Copies the shared color state into the particle's own holder.
                particle.color.set( color );
                // The sampled starting alpha is applied first, then the alpha task restarts with
                // the config's interpolation over this duration.
                particle.alphaTask.update( alpha );
                particle.alphaTask.start(
                    particle.config.alphaInterpolation,
                    0.0f,
                    duration );
                // Velocity comes from angle and speed: angle 0 with speed 10 gives dx 10 and dy 0.
                final float dx = (float) Math.cos( angle ) * speed;
                final float dy = (float) Math.sin( angle ) * speed;
                {
                    final TranslateTween translate = particle.translate;
                    // The tween restarts with its own easing2 over the particle's duration, and dx
                    // and dy are then set as its displacement.
                    translate.start(
                        0.0f,
                        duration,
                        translate.easing2 );
                    translate.dx = dx;
                    translate.dy = dy;
                }
                final EmitterConfig emitterConfig = particle.config;
                particle.sizeTask.update( size );
                particle.sizeTask.start(
                    emitterConfig.sizeInterpolation,
                    0.0f,
                    duration );
                // The lifetime tween uses the same duration, so the color progresses across the
                // particle's whole life.
                particle.lifetime.setDuration( duration );
            }
        }
    }

    public final void update( final float delta )
    {
        for ( int groupIndex = 0; groupIndex < this.groups.size; ++groupIndex )
        {
            final ParticleGroup group = this.groups.items[groupIndex];
            // Group motion is updated first, so this frame's particle updates and drawing use the
            // moved origin.
            group.motion.update( delta );
            {
                for ( int particleIndex = 0; particleIndex < group.particles.length; ++particleIndex )
                {
                    final Particle particle = group.particles[particleIndex];
                    // Finished particles stay in the group, frozen and not drawn, until the whole
                    // group is released.
                    if ( !particle.translate.isFinished() )
                    {
                        particle.translate.update( delta );
                        particle.sizeTask.tick( delta );
                        particle.alphaTask.tick( delta );
                        particle.lifetime.advance( delta );
                        // The lifetime value is passed as the ease, advancing the particle's color
                        // interpolation.
                        particle.color.update( particle.lifetime.getValue() );
                    }
                }
            }
        }
        // Walks backward, so releasing a group, which changes size, cannot skip an index that has
        // not yet been checked.
        for ( int groupIndex = this.groups.size - 1; groupIndex >= 0; --groupIndex )
        {
            if ( this.groups.items[groupIndex].isDone() )
            {
                this.groups.release( groupIndex );
            }
        }
    }

    public final boolean isDone()
    {
        // Returns true when no group is live, including before the first spawn.
        for ( int index = 0; index < this.groups.size; ++index )
        {
            if ( !this.groups.items[index].isDone() )
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onEvent( final SpriteDrawer renderer )
    {
        for ( int index = 0; index < this.groups.size; ++index )
        {
            groups.items[index].onEvent( renderer );
        }
    }
}
