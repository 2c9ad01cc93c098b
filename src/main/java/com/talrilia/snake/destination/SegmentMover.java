package com.talrilia.snake.destination;

import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.units.SizedEntity;
import com.talrilia.snake.settings.visual.styles.values.Moves;

/**
 * An entity that moves a chain node in and out.
 */
public final class SegmentMover extends SizedEntity {

    private final PathTween mover = new PathTween();

    public final ChainNode state2;

    SegmentMover(Vec2 position, Particle[] particles, FloatTween timer, ChainNode state2) {
        super(position, particles, timer);
        this.state2 = state2;
    }

    /*
     *  I N I T I A L   M O V E M E N T
     */

    final void moveTo(float h1, float h2) {
        // PathTween.moveTo takes an offset, so the absolute target is turned into a delta. For
        // example, target (3, 2) from position (1, 1) gives (2, 1).
        final float x = h1 - position.getX();
        final float y = h2 - position.getY();

        mover.moveTo(position, x, y, 0.3F, Moves.enter);
        // The tween is shared with moveOut, which sets a listener. Clearing it keeps that callback
        // off the entry move.
        mover.setListener(null);

        setState(mover);
    }

    final void moveOut(float s, ValueListener aftertask) {
        // s is a horizontal offset only, and the node exits along x over 0.3 with the exit easing.
        mover.moveTo(position, s, 0.0F, 0.3F, Moves.exit);
        mover.setListenerWithTag(aftertask, 2);

        setState(mover);
    }

}
