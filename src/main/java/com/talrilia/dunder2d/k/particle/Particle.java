/*
 * Holds one particle's per-frame state and draws it. A particle owns a translate tween that writes
 * into a private offset, size and alpha scaling tasks, a lifetime tween and a color holder.
 * ParticleSystem restarts all of these at spawn and advances them each frame. Drawing adds the
 * offset to the group origin and happens only while the translate tween is running.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.TranslateTween;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Interpolatable;
import com.talrilia.dunder2d.particle.Constants;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

final class Particle
    implements Listener
{
    final EmitterConfig config;
    /**
     * Assigned the group's origin vector by reference at spawn, so anything that moves that vector
     * moves all of the group's particles.
     */
    AbsVector origin;
    final TranslateTween translate;
    final ScalingTask sizeTask;
    final ScalingTask alphaTask;
    final Tween lifetime;
    private final AbsVector offset;
    Interpolatable color;

    Particle( final EmitterConfig config )
    {
        this.config = config;

        // The translate tween writes the particle's movement into this vector.
        this.offset = AbsVector.zero();
        this.translate = new TranslateTween( this.offset, config.motionEasing );
        this.sizeTask = new ScalingTask(
            new FloatTween( 0.0f ),
            new CallbackScaling() );
        this.alphaTask = new ScalingTask(
            new FloatTween( 0.0f ),
            new CallbackScaling() );
        // The value of this tween is the ease passed to color.update each frame.
        this.lifetime = Tween.of( 0.0f, Easing.ease );

        final EmitterSet emitters = config.emitters;
        // The holder type comes from a source chosen when the particle is built, and each set
        // shown throws unless it is given its own type, so a set's sources need matching create
        // and shared types.
        final ParticleSource source = emitters.sources[emitters.indexer.select( emitters.sources.length, 0 )];
        this.color = source.create();
    }

    @Override
    public final void onEvent( final SpriteDrawer renderer )
    {
        // A finished particle is not drawn, even though its group may still be live.
        if ( !this.translate.isFinished() )
        {
            final float x = this.origin.getX() + this.offset.getX();
            final float y = this.origin.getY() + this.offset.getY();

            // The distance from the particle's position grows with its current size plus the
            // configured offset.
            final float length = this.config.lengthOffset + this.sizeTask.actor.current;
            final float offsetY = length;
            // Constants.SQRT_HALF scales the length used to shift the second sprite on both axes.
            final float offsetX = ( Constants.SQRT_HALF * length );
            final float alpha = this.alphaTask.actor.current;

            // The first, tinted sprite is shifted by length along y and receives the alpha value
            // together with the current color.
            this.config.renderer.render(
                renderer,
                x,
                y + offsetY,
                alpha,
                color.getColor() );
            // The second, untinted sprite is moved by the scaled length, plus in x and minus in y.
            this.config.renderer.render(
                renderer,
                x + offsetX,
                y - offsetX,
                alpha );
        }
    }
}
