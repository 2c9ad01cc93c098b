/*
 * Active body that moves nearby snake segments each time pull runs, as long as its budget has an
 * amount left. It asks the shared collision listener for candidates around its position, using its
 * current size and range. It then steps each segment whose surface gap is under range along the
 * angle from the segment to the magnet. The step is capped by strength times deltaTime.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.k.color.ColorSource;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.geometry.progress.ProgressState;
import com.talrilia.dunder2d.units.Bounds;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.render.Span;

public final class Magnet extends ActiveBody {
    public ParticleSystem visual;
    public ProgressState target;
    public Budget field;
    /**
     * range is compared against the gap between the two surfaces, not against center distance;
     * strength is distance per unit of deltaTime.
     */
    private final float range, strength;
    public final SoundManager sound;
    public float time;

    public Magnet(AbsVector spot, Particle[] parts, Span span, ColorSource color,
                  CollisionListener listener, ProgressState fill, Budget drain, float range,
                  float strength, SoundManager sound) {
        super(spot, parts, span, color, listener);
        this.target = fill;
        this.field = drain;
        this.range = range;
        this.strength = strength;
        this.sound = sound;

        this.time = 0f;
    }

    public final void pull(float deltaTime) {
        if (this.field.hasAmount()) {
            // Every result is cast to SnakeSegment, so the listener must return only segments for
            // this query.
            GrowList entities = this.listener.query(this.position, this.size.current, this.range);
            for (int i = 0; i < entities.size; i++) {
                SnakeSegment segment = (SnakeSegment) ((Bounds[]) entities.items)[i];
                // Surface gap is the center distance minus this size and the segment's height; for
                // example, centers 10 apart with size 2 and height 1 give 7.
                float distance = Geometry.distance(this.position, segment.getPosition())
                        - this.size.current - segment.getHeight();

                if (distance < this.range) {
                    float direction = Geometry.angleBetween(segment.getPosition(), this.position);
                    // The step never exceeds the gap. With strength 5 and deltaTime 0.1 the step
                    // is 0.5 unless the gap is smaller. If the bodies overlap, the gap is
                    // negative, so the step goes negative and reverses direction.
                    float amount = Math.min(this.strength * deltaTime, distance);
                    float dx = (float) Math.cos(direction) * amount;
                    float dy = amount * (float) Math.sin(direction);
                    segment.getPosition().translate(dx, dy);
                }
            }
        }
    }
}
