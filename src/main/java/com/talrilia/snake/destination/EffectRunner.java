/*
 * A two-stage queue for removal effects. addEffect and add only collect bodies into batch; step
 * turns each collected body into a running shrink; update advances those shrinks. dying and
 * shrinks are parallel lists, so index i in one always belongs with index i in the other. A body
 * leaves the particle container only when its shrink reports complete.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.particle.ParticleContainer;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.units.Entity;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.entity.PhysicsBody;
import com.talrilia.snake.entity.SnakeSegment;

/**
 * Plays the removal of bodies taken out of play (cut segments, destroyed obstacles and gates):
 * each shrinks to nothing over 0.3 s and then leaves the drawing. The bodies are no longer
 * updated as entities, so they do not register with the collision listener again.
 */
public final class EffectRunner {
    private final ParticleContainer particles;
    /** Bodies handed in since the last step. */
    private final GrowList<Entity> batch;
    /** Bodies whose removal is running, with their shrink. */
    private final GrowList<Entity> dying;
    private final GrowList<CallbackScaling> shrinks;

    EffectRunner(ParticleContainer particles) {
        this.particles = particles;
        this.batch = new GrowList<>(Entity.class, new Entity[8], 0);
        this.dying = new GrowList<>(Entity.class, new Entity[16], 0);
        this.shrinks = new GrowList<>(CallbackScaling.class, new CallbackScaling[16], 0);
    }

    public final void addEffect(SnakeSegment segment) {
        batch.add(segment);
    }

    /** An obstacle or a gate. */
    public final void add(Entity body) {
        batch.add(body);
    }

    /** Starts the removal of the bodies handed in since the last step. */
    public final void step() {
        for (int i = 0; i < batch.size; i++) {
            CallbackScaling shrink = new CallbackScaling();
            // Every body handed in must be a PhysicsBody, since its startPoint() is where the
            // shrink begins; the shrink then runs with linearTo toward 0f over 0.3f.
            shrink.start(((PhysicsBody) batch.items[i]).startPoint(), Interpolation.linearTo, 0f, 0.3f);
            dying.add(batch.items[i]);
            shrinks.add(shrink);
        }
        // Setting size to 0 empties the batch, so the next step starts only bodies added after
        // this one.
        batch.size = 0;
    }

    final void update(float dt) {
        // Walks backward so that removeShift, which closes the gap at i, never moves an unvisited
        // entry into a slot already checked.
        for (int i = dying.size - 1; i >= 0; i--) {
            CallbackScaling shrink = shrinks.items[i];
            shrink.tick(dt);
            if (shrink.isComplete()) {
                particles.remove(dying.items[i]);
                // Both lists shift together, which keeps each body paired with its own shrink.
                dying.removeShift(i);
                shrinks.removeShift(i);
            }
        }
    }
}
