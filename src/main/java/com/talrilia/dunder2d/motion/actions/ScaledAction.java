package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.g.drawing.Handle;
import com.talrilia.dunder2d.geometry.util.OptionalValue;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public class ScaledAction extends BaseAction {

    protected final Handle target;
    private final TwoColorSource originalScale;
    private final OptionalValue<TwoColorSource> frameSource;
    private final float slowFactor;

    public ScaledAction(Handle target,
                        Region listener,
                        OptionalValue<TwoColorSource> frameSource) {
        super(target.getPosition(), target.getSize(), listener);
        this.target = target;
        // Captured once at construction. A preview restores it.
        this.originalScale = target.colorSource;
        this.frameSource = frameSource;
        // In slow mode the target is drawn at 30% height.
        this.slowFactor = 0.3f;
    }

    @Override
    public final void setSpeed(float speed) {
        target.setSpeed(speed);
    }

    @Override
    public void applyTo(SpriteDrawer spriteDrawer, boolean preview) {
        // Without a frame source, target keeps whatever color source it currently has.
        if (frameSource.isPresent()) {
            target.colorSource = preview ? originalScale : frameSource.value;
        }
        // The height is restored after drawing, so slow mode never stays in bounds. A height of
        // 100 draws at 30, then returns to 100.
        float originalHeight = target.bounds.height;
        float newHeight = slowMode ? slowFactor * originalHeight : originalHeight;
        target.setHeight(newHeight);
        target.draw(spriteDrawer);
        target.setHeight(originalHeight);
    }
}
