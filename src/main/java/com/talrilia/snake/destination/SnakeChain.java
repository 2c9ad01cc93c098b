package com.talrilia.snake.destination;

import com.talrilia.dunder2d.motion.Decelerator;
import com.talrilia.dunder2d.motion.NoopMotion;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.CompositeScaling;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.scaling.scale.Scaling;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.util.ArrayStore;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.particle.ParticleContainer;
import com.talrilia.dunder2d.units.Bounds;
import com.talrilia.dunder2d.units.EntityGroup;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.entity.SnakeSegment;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.settings.visual.styles.values.Wave;

/**
 * A container for {@link SnakeSegment}s, the first of which is the head.
 */
public final class SnakeChain extends EntityGroup<SnakeSegment> {

    // resources

    /**
     * Collision listener.
     */
    public final CollisionListener hits;

    /**
     * The viewport.
     */
    final Viewport viewport;

    /**
     * Particle container.
     */
    final ParticleContainer timing;

    // setup

    public final GrowList<SnakeSegment> segments;

    /**
     * Passed in and stored as is. This class never reads it.
     */
    public final BombManager queue;

    /**
     * Visual description of the snake segments.
     */
    final SnakeVisual parts;

    final float spacing;

    public final Accumulator center;

    @SuppressWarnings("FieldCanBeLocal")
    public final Animatable rules;

    public final EffectRunnerGroup arrivals;

    public float length;

    public boolean released;

    // internal

    /**
     * Set once {@link #setLength(float)} has been called.
     */
    private boolean lengthSet;
    public final SnakeHeadPlayer head;

    @Override
    public final ArrayStore getUnits() {
        return segments;
    }

    /**
     * segments.items[0] must be a SnakeHeadPlayer, or the cast throws ClassCastException.
     */
    public SnakeChain(GrowList<SnakeSegment> segments,
                      BombManager queue,
                      SnakeVisual parts,
                      float spacing, Accumulator center,
                      Animatable rules, EffectRunnerGroup arrivals,
                      CollisionListener hits,
                      Viewport viewport,
                      ParticleContainer timing) {
        this.segments = segments;
        this.queue = queue;
        this.parts = parts;
        this.spacing = spacing;
        this.center = center;
        this.rules = rules;
        this.arrivals = arrivals;
        this.hits = hits;
        this.viewport = viewport;
        this.timing = timing;

        final SnakeSegment s = segments.items[0];
        head = (SnakeHeadPlayer) s;

        released = false;
        // Linking happens before the first frame, and relink() then aligns segments right away
        // instead of on a later pass.
        link(false);

        // immediately apply
        relink();
    }

    /*
     *  P R E P A R A T I O N
     */

    /**
     * Links each segment to the one before it.
     */
    public final void link(boolean foreground) {
        // The loop starts at 1 because the head has no predecessor. Each segment resolves against
        // the one in front, from front to back. A single segment means nothing is done.
        for (int i = 1; i < segments.size; i++) {
            final SnakeSegment b = segments.items[i - 1];
            final SnakeSegment f = segments.items[i];
            f.resolveCollision(b, foreground);
        }
    }

    /*
     *  R U L E   C H E C K S
     */

    @Override
    public final void checkAllStates(float normalTime) {
        // Only the head is updated here. The other segments are updated in checkArrivals.
        head.update(normalTime);
    }

    /*
     *  M O V E M E N T
     */

    public final void setLength(float lengthScale) {
        // Nothing in this class clears lengthSet, so after the first call isReady() depends only
        // on released.
        lengthSet = true;
        length = lengthScale;
    }

    /**
     * @return whether the chain has been released or no length has been set
     */
    public final boolean isReady() {
        // This is true before setLength has ever been called.
        return released || !lengthSet;
    }

    public final void relink() {
        // Without rotation, segments keep their current orientation and this method does nothing.
        if (parts.parts.rotation) {
            for (int i = 1; i < segments.size; i++) {
                final SnakeSegment s = segments.items[i];
                final SnakeSegment b = segments.items[i - 1];
                s.alignTo(b);
            }
        }
    }

    /*
     *  L O G I C S
     */

    /**
     * @return whether any segment is behind according to the collision listener
     */
    public final boolean hasHit() {
        // Every segment must also be a Bounds, or the cast throws. With no segments the result is
        // false.
        for (int i = 0; i < segments.size; i++) {
            final Bounds b = (Bounds) segments.items[i];

            if (hits.isBehind(b)) {
                return true;
            }
        }

        return false;
    }

    /**
     * @return whether all segments are ahead according to the collision listener
     */
    public final boolean allInside() {
        // With no segments this is true. The first segment not ahead ends the scan.
        for (int i = 0; i < segments.size; i++) {
            final Bounds b = (Bounds) segments.items[i];

            if (!hits.isAhead(b)) {
                return false;
            }
        }

        return true;
    }

    public final SnakeHeadPlayer getHead() {
        return head;
    }

    public final void reset() {
        for (int i = 0; i < segments.size; i++) {
            segments.items[i].syncBody();
        }
    }

    /*
     *  S T Y L I N G
     */

    /**
     * Stops the head and sends the other segments off in a random direction around
     * the angle to their predecessor.
     *
     * @param magnitude strength of the effect
     */
    public final void applySpacing(float magnitude) {
        // The head is stopped and each other segment gets a random heading within Wave.tolerance
        // of the angle to its predecessor. For example, part 0.5, speed 4 and amplitude 2 give
        // move 2 and maxSpeed 4.
        final float part = Wave.curve.ease(magnitude);
        head.setState(NoopMotion.INSTANCE);

        for (int i = 1; i < segments.size; i++) {
            final SnakeSegment f = segments.items[i];

            final float angle = Geometry.angleBetween(f.getPosition(), segments.items[i - 1].getPosition());

            final float min = angle - Wave.tolerance;
            final float max = angle + Wave.tolerance;
            final float dir = MathUtil.randomFloat(min, max);
            final float move = part * Wave.speed.get();
            final float maxSpeed = move * Wave.amplitude.get();

            final Decelerator m = new Decelerator(f.getPosition(), dir, move, maxSpeed);
            f.setState(m);
        }
    }

    /*
     *  V I S I T O R S
     */

    public final void attachShadows() {
        for (int i = 0; i < segments.size; i++) {
            final SnakeSegment z = segments.items[i];
            // Two fresh scalings are built on each call. Body and shadow each start from their
            // current x with 0.5, and setMovement replaces what the segment had before.
            final Scaling bodyShiftScaling = new CallbackScaling();
            final Scaling s = new CallbackScaling();

            bodyShiftScaling.start(z.end, Interpolation.linearFrom, z.end.ratio(), 0.5f);

            s.start(z.getSize(), Interpolation.linearFrom, z.getSize().ratio(), 0.5f);

            z.setMovement(new CompositeScaling(bodyShiftScaling, s));
        }
    }

    /**
     * Updates all segments and passes each one whose update returns {@code true} to the collision listener.
     */
    public final void checkArrivals(float normalTime) {
        // Every segment is updated, including the head. Any segment whose update returns true is
        // reported to the listener in index order.
        for (int i = 0; i < segments.size; i++) {
            if (segments.items[i].update(normalTime)) {
                hits.onContactBegin(segments.items[i]);
            }
        }
    }

}
