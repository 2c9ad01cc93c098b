/*
 * Holds a clock label plus its timer, color sources and particle system. On construction it starts
 * a tween that lifts the label, using the same offset and timing as LinkData and TailAnchor.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.text.layout.ClockLabel;

public final class ChainTracker {

    /**
     * Information label.
     */
    public final ClockLabel config;

    public final Accumulator bounds;

    /**
     * Colors taken from the label.
     */
    public final TwoColorSource start;

    public final TwoColorSource end;

    public final ParticleSystem timing;

    /**
     * Time progress.
     */
    public float progress;

    /**
     * Tween moving the label.
     */
    public PathTween trail;

    public Vec2 area;

    public ChainTracker(ClockLabel config, Accumulator bounds, TwoColorSource end, ParticleSystem timing) {
        this.config = config;
        this.bounds = bounds;
        // Both colors are copies taken from the label at construction, the shadow font color and
        // the main color; later changes to the label do not reach them.
        this.start = new TwoColorSource(config.shadow.value.font.copy(), config.color.copy());
        this.end = end;
        this.timing = timing;
        this.progress = 0;
        this.trail = new PathTween();
        this.area = AbsVector.zero();

        // Starts the trail at once with the default rise of -0.45.
        setTrail(-0.45F);
    }

    /**
     * Restarts the trail from the label's current position with x offset 0 and vertical offset
     * height, over 0.8 with sine-out easing.
     */
    public final void setTrail(float height) {
        trail.moveTo(config.getPosition(), 0.0F, height, 0.8F, Easing.sineOut);
    }

}
