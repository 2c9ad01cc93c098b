package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.tween.TweenTarget;

/**
 * Composition that unites a tween source to the decoration
 */
public abstract class StyledDecoration extends Decoration implements TweenTarget {

    /* tween driven by the decoration value */
    public final FloatTween tween;

    public StyledDecoration(Vec2 position, float size, FloatTween tween) {
        super(position, size);
        this.tween = tween;
    }

    /**
     * Note: this will influence the positioning getter return values that are delegated
     */
    @Override
    public void setFrom(float ratio) {
        // Scaling the tween also moves subclass extents that read tween.current.
        tween.scale(ratio);
    }

    /**
     * positioning: delegated to the tween
     */
    @Override
    public final float getEnd() {
        // End is the tween's ratio, not a coordinate.
        return tween.ratio();
    }
}
