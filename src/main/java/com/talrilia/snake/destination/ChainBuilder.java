package com.talrilia.snake.destination;

import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.particle.Particle;

public final class ChainBuilder {

    /**
     * Creates the chain effect for the given power-up.
     *
     * @param progression  power-up settings
     * @param parentAnchor timer the chain node bases its progress on
     * @param origin       world position of the effect
     * @return the assembled chain effect
     */
    public static PointerState build(PowerupType progression, Accumulator parentAnchor, Vec2 origin) {
        // chain node
        final FloatTween size = new FloatTween(0.12F);
        // size and nodeAge become the node's startWidth and endWidth. The same size tween is also
        // the mover's timer, so changing it affects both.
        final FloatTween nodeAge = new FloatTween(0.15599999F);

        final SpriteKey nodeTexture = progression.getSprite(null);
        // The node, mover and pointer each get their own origin.copy() result as position, and
        // origin itself is passed to the pointer separately.
        final Vec2 nodeOrigin = origin.copy();
        final Color nodeColor = progression.slotFillColor;
        final ScalingTask nodeFill = new ScalingTask(new FloatTween(0.0F), new CallbackScaling());
        final ChainNode chainNode = new ChainNode(
                nodeOrigin, progression, nodeTexture, size, nodeAge, parentAnchor, nodeFill, nodeColor
        );
        final SegmentMover mover = new SegmentMover(nodeOrigin, Particle.EMPTY, size, chainNode);

        // dropTime has the same starting value as nodeAge but is a separate tween, so the
        // pointer's timer runs independently of the node.
        final FloatTween dropTime = new FloatTween(0.15599999F);
        final SpriteKey pointerSprite = progression.getSprite(null);
        final Vec2 dropOrigin = origin.copy();
        final PointerEffect points = new PointerEffect(dropOrigin, Particle.EMPTY, dropTime, origin, pointerSprite);

        return new PointerState(progression, parentAnchor, mover, points);
    }

}
