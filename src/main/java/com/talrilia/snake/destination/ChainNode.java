package com.talrilia.snake.destination;

import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.util2.MathUtil;

/**
 * Per-node state for a power-up chain. Fill progress comes from the shared origin timer, and the
 * node can be registered as a listener that resets its stage.
 */
public final class ChainNode implements ValueListener {

    /**
     * Position of the node.
     */
    public final Vec2 parent;

    /**
     * Offset from parent.
     */
    public final float offset;

    /**
     * The power-up this node belongs to.
     */
    private final PowerupType settings;

    /**
     * Texture associated with the power-up.
     */
    public final SpriteKey skin;

    /**
     * Timer the fill progress is based on.
     */
    private final Accumulator origin;

    /**
     * Current activity state of the node.
     */
    public ActivityState state;

    public final FloatTween startWidth;

    public final FloatTween endWidth;

    /**
     * A dynamic value indicating fill of this node.
     */
    public final ScalingTask fill;

    /**
     * Fill color.
     */
    public final Color fillColor;

    /**
     * Current stage of the node, one of {@link Stage}.
     */
    int stage;

    /** Stages of the fill: anchored to the timer, or detached while its own animation runs. */
    static final class Stage {
        static final int ANCHORED = 1;
        static final int DETACHED = 2;
    }

    ChainNode(Vec2 parent, PowerupType settings, SpriteKey skin,
              FloatTween startWidth, FloatTween endWidth,
              Accumulator origin,
              ScalingTask fill, Color fillColor) {

        this.parent = parent;
        // The offset is fixed here and does not depend on any constructor argument.
        this.offset = -0.99969995F;
        this.settings = settings;
        this.skin = skin;
        this.origin = origin;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.fill = fill;
        this.fillColor = fillColor;

        stage = 1;
    }

    /*
     *  A C T I V I T Y   S T A T E
     */

    /**
     * Resets the stage when notified.
     */
    @Override
    public final void onValue(int token) {
        // Every notification resets the stage to 1, whatever the token.
        stage = 1;
    }

    /*
     *  C H A I N   F I L L
     */

    /**
     * @return fill value between 0 and 1, based on the elapsed time
     */
    final float progress(float breathing) {
        // Progress reaches 1 half a second before durationNormal. For example, durationNormal 2.5,
        // total 1.0 and breathing 0.5 give 1.5 / 2.0 = 0.75. Earlier times clamp to 0 and later
        // ones to 1.
        final float currentTime = origin.getTotal() + breathing;

        final float adjustedTime = settings.durationNormal - 0.5F;

        final float projectedFinishTime = adjustedTime;

        return MathUtil.clamp(currentTime / projectedFinishTime, 0, 1);
    }

}
