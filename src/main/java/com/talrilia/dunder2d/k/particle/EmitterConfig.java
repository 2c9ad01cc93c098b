/*
 * Immutable settings shared by every particle a system creates. They cover the particles per group
 * and random ranges for speed, size, starting alpha and lifetime. They also hold the easing and
 * interpolations that shape motion, size and alpha over time, the launch-angle distribution, the
 * renderer and the set of color sources. The fields are package-private, so Particle,
 * ParticleGroup and ParticleSystem read them directly. Both factories fix the distribution to
 * CIRCULAR and differ only in whether lengthOffset is supplied or zero.
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.util.Range;

public final class EmitterConfig
{

    /**
     * Number of particles per group; each ParticleGroup allocates exactly this many.
     */
    final int count;
    /**
     * Sampled once per particle at spawn and multiplied with the cosine and sine of the launch
     * angle.
     */
    final Range speed;
    /**
     * Sampled once per particle at spawn as the starting value of its size task.
     */
    final Range startSize;
    /**
     * Added to a particle's current size to set how far its two sprites are drawn from its
     * position.
     */
    final float lengthOffset;
    /**
     * Sampled once per particle at spawn as the starting value of its alpha task.
     */
    final Range startScale;
    final ParticleRenderer renderer;
    final Easing motionEasing;
    final Interpolation sizeInterpolation;
    final Interpolation alphaInterpolation;
    /**
     * Per-particle lifetime sampled at spawn; the longest sample in a group decides when that
     * group is done.
     */
    final Range durationRange;
    final Distribution distribution;
    /**
     * Color sources from which ParticleSystem picks one per group at spawn.
     */
    final EmitterSet emitters;

    public EmitterConfig(
        final int count,
        final Range startScale,
        final Range speed,
        final Range startSize,
        final float lengthOffset,
        final Interpolation alphaInterpolation,
        final Easing motionEasing,
        final Interpolation sizeInterpolation,
        final Distribution distribution,
        final ParticleRenderer renderer,
        final Range durationRange,
        final EmitterSet emitters )
    {
        this.count = count;
        this.startScale = startScale;
        this.speed = speed;
        this.startSize = startSize;
        this.lengthOffset = lengthOffset;
        this.alphaInterpolation = alphaInterpolation;
        this.motionEasing = motionEasing;
        this.sizeInterpolation = sizeInterpolation;
        this.distribution = distribution;
        this.renderer = renderer;
        this.durationRange = durationRange;
        this.emitters = emitters;
    }

    /**
     * Uses a zero length offset and the CIRCULAR distribution.
     */
    public static EmitterConfig create( final int count,
        final Range startScale,
        final Range speed,
        final Range startSize,
        final Interpolation alphaInterpolation,
        final Easing motionEasing,
        final Interpolation sizeInterpolation,
        final ParticleRenderer renderer,
        final Range durationRange,
        final EmitterSet emitters )
    {
        return new EmitterConfig(
            count,
            startScale,
            speed,
            startSize,
            0.0f,
            alphaInterpolation,
            motionEasing,
            sizeInterpolation,
            Distribution.CIRCULAR,
            renderer,
            durationRange,
            emitters );
    }

    public static EmitterConfig createWithOffset( final int count,
        final Range startScale,
        final Range speed,
        final Range startSize,
        final float lengthOffset,
        final Interpolation alphaInterpolation,
        final Easing motionEasing,
        final Interpolation sizeInterpolation,
        final ParticleRenderer renderer,
        final Range durationRange,
        final EmitterSet emitters )
    {
        return new EmitterConfig(
            count,
            startScale,
            speed,
            startSize,
            lengthOffset,
            alphaInterpolation,
            motionEasing,
            sizeInterpolation,
            Distribution.CIRCULAR,
            renderer,
            durationRange,
            emitters );
    }
}
