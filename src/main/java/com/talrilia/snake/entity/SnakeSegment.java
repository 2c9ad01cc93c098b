package com.talrilia.snake.entity;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.ColorSource;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.units.Bounds;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.collision.Edge;
import com.talrilia.snake.render.Span;

/**
 * Snake body segment.
 */
public class SnakeSegment extends BaseBody implements RigidBody {
    public final Vec2 body;
    public final AbsVector velocity;
    private final Angle steer;
    private final CollisionListener contactMonitor;
    public int collisionIndex;
    public boolean bounceEnabled;
    public boolean pinned;

    /**
     * body starts as a copy of position. velocity starts at zero, and collisionIndex starts at -1.
     */
    public SnakeSegment(Vec2 position,
                         Particle[] drawable,
                         Span span,
                         Angle angle,
                         ColorSource color,
                         boolean enableBounce,
                         CollisionListener contactMonitor)
    {

        super(position, drawable, span, color);
        body = position.copy();
        steer = angle;
        velocity = AbsVector.of(0.0f, 0.0f);
        collisionIndex = -1;
        bounceEnabled = enableBounce;
        pinned = false;
        this.contactMonitor = contactMonitor;
    }

    /**
     * Moves this segment against the given segment and updates its flags.
     *
     * @param snake          the segment that collides with this one.
     * @param overlapAllowed whether this segment may become pinned.
     */
    public final void resolveCollision(SnakeSegment snake, boolean overlapAllowed) {
        // Epsilon slightly enlarges the other segment's size in the contact calculation.
        float epsilon = 0.0001f;
        Vec2 contact = Geometry.pointBetween(
            position, size.current, snake.position, snake.size.current + epsilon);
        position.copyFrom(contact);
        // Listener is told of the contact after the position has moved.
        contactMonitor.onContactBegin(this);

        // Bounce can only be switched off here, never back on.
        if (bounceEnabled && !contactMonitor.isBehind((Bounds) this))
            bounceEnabled = false;

        // Pinning spreads only from an already pinned segment, and only when overlapAllowed. It is
        // never cleared here.
        if (overlapAllowed && !pinned && contactMonitor.isAbove((Bounds) this) && snake.pinned)
            pinned = true;
    }

    /**
     * Pushes this segment and the given one apart so they don't overlap.
     *
     * @param segment other segment to push away.
     */
    public final void separate(SnakeSegment segment) {
        // Equal and opposite pushes, each half the overlap. Sizes 5 and 3 at distance 6 give
        // overlap 2, so each moves 1. Apart segments give a negative impulse, which draws them
        // together.
        float distance = Geometry.distance(position, segment.position);
        float angle = Geometry.angleBetween(position, segment.position);
        // calculate how much we "collided" with the other segment
        // and then cut it in half
        float impulse = size.current + segment.size.current - distance;
        impulse = impulse / 2.0f;

        // This segment moves against the angle toward the other, and the other moves along it.
        // Math.cos and Math.sin need the angle in radians.
        velocity.translate(-impulse * (float) Math.cos(angle), -impulse * (float) Math.sin(angle));
        segment.velocity.translate(impulse * (float) Math.cos(angle), impulse * (float) Math.sin(angle));
    }

    /**
     * Unlike separate, the full overlap goes to this segment only. The body's height serves as its
     * radius.
     */
    public final void pushOutOfBody(ActiveBody body) {
        float distance = Geometry.distance(position, body.getPosition());
        float angle = Geometry.angleBetween(position, body.getPosition());
        // calculate how much we "collided" with the body
        float impulse = size.current + body.getHeight() - distance;

        velocity.translate(-impulse * (float) Math.cos(angle), -impulse * (float) Math.sin(angle));
    }

    /**
     * Measures against the position argument, not the nucleus's own position. The parameter
     * shadows the field, so this.position is needed here.
     */
    public final void pushOutOf(TetherBody nucleus, AbsVector position) {
        float distance = Geometry.distance(this.position, position);
        float angle = Geometry.angleBetween(this.position, position);
        // calculate how much we "collided" with the nucleus
        float impulse = size.current + nucleus.currentLength() - distance;
        velocity.translate(-impulse * (float) Math.cos(angle), -impulse * (float) Math.sin(angle));
    }

    public final void applyImpulse(Edge edge) {
        velocity.translate(edge.offsetX(), edge.offsetY());
    }

    /**
     * Impulses added during a step pile up in velocity and are applied once. Velocity is then
     * cleared, and the listener is told only when something actually moved.
     */
    public final void moveByVelocity() {
        if (velocity.posX != 0.0f || velocity.posY != 0.0f) {
            position.translate(velocity.posX, velocity.posY);
            velocity.setPosition(0.0f, 0.0f);
            contactMonitor.onContactBegin(this);
        }
    }

    /**
     * Points steer toward the other segment's position.
     */
    public final void alignTo(SnakeSegment segment) {
        float angle = Geometry.angleBetween(position, segment.position);
        steer.setAngle(angle);
    }

    /**
     * Stores the current segment position in {@link #body}.
     */
    public final void syncBody() {
        body.copyFrom(position);
    }
}
