/*
 * Shows a tinted destination_reached sprite at a target. trigger copies the destination, starts a
 * sineOutTo scaling of the scale tween with 4 over 0.4, and resets the color tween. onEvent draws
 * only while that scaling is started and not yet complete. invoke resets the scale.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Completion;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.scaling.scale.Scalable;
import com.talrilia.dunder2d.k.color.ColorAnimator;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.resources.SpriteId;

/** Target marker. */
public final class TargetMarker implements Listener, Completion {
    /** Color. */
    final ColorAnimator colorAnimator;
    /** Radius of cluster. */
    private final float radius;
    /** Scaling of the marker. */
    final Scalable scaling;
    /**
     * The marker owns this vector and copies into it, so later changes to a passed destination do
     * not move the marker.
     */
    private final AbsVector position;
    /** Scale factor. */
    private final FloatTween scale;

    /** Constructor. */
    public TargetMarker(ColorAnimator colorAnimator, float radius) {
        this.colorAnimator = colorAnimator;
        this.radius = radius;
        scaling = new CallbackScaling();
        scale = new FloatTween(1);
        position = AbsVector.zero();
    }

    /** Kick off at target position. */
    final void trigger(final AbsVector destination) {
        position.copyFrom(destination);
        scaling.start(scale, Interpolation.sineOutTo,
                4, 0.4F);
        colorAnimator.tween.reset();
    }

    /** Resets the scale. */
    @Override
    public final void invoke() {
        scale.reset();
    }

    /** Draw. */
    @Override
    public final void onEvent(SpriteDrawer drawer) {
        if (scaling.isStarted() && !scaling.isComplete()) {
            float w = position.posX;
            float h = position.posY;
            // The drawn size is scale × radius × 1.85. For example, radius 1 and scale 2 give 3.7.
            float r = radius * 1.85F;
            drawer.drawTintedRegion(w, h, 0.9999F,
                    scale.current * r,
                    SpriteId.destination_reached, colorAnimator.getColor());
        }
    }
}
