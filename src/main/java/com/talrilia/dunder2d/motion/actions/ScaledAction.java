/*
 * Draws a handle, shrinking it to a fixed 0.3 of its current size while slow mode is on and
 * putting the size back right after drawing.
 */
package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.g.drawing.Handle;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public class ScaledAction extends BaseAction {

    protected final Handle target;
    private final TwoColorSource originalScale;
    private final Maybe<TwoColorSource> frameSource;
    private final float slowFactor;

    public ScaledAction(Handle target,
                        Region listener,
                        Maybe<TwoColorSource> frameSource) {
        super(target.getPosition(), target.getDepth(), listener);
        this.target = target;
        this.originalScale = target.pair;
        this.frameSource = frameSource;
        this.slowFactor = 0.3f;
    }

    @Override
    public final void setSpeed(float speed) {
        target.advance(speed);
    }

    @Override
    public void applyTo(SpriteDrawer spriteDrawer, boolean preview) {
        // With a frame source present, preview draws use the pair the handle had at construction
        // and other draws use the frame source's value; the chosen pair stays set after drawing.
        if (frameSource.isPresent()) {
            target.pair = preview ? originalScale : frameSource.value;
        }
        // Example: current size 10 in slow mode draws at 3, then setSize(10) puts it back.
        float originalHeight = target.sizeTween.current;
        float newHeight = slowMode ? slowFactor * originalHeight : originalHeight;
        target.setSize(newHeight);
        target.draw(spriteDrawer);
        target.setSize(originalHeight);
    }
}
