/*
 * Styled decoration that also carries a replaceable DecorationSet of child animations and passes
 * its layout, advance, value and dispose calls on to them. The set starts as, and resets to,
 * DecorationSet.EMPTY, so the member loops have an empty array to walk until setAnimations
 * supplies a set.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;

/**
 * Styled decoration that forwards its updates to a set of child decorations.
 */
public abstract class AnimatedDecoration extends StyledDecoration {

    /* pre-configured animations */
    protected DecorationSet animations;

    protected AnimatedDecoration(Vec2 position, float size, FloatTween tween) {
        super(position, size, tween);
        animations = DecorationSet.EMPTY;
    }

    public final void resetAnimation() {
        animations = DecorationSet.EMPTY;
    }

    public final void setAnimations(DecorationSet source) {
        animations = source;
    }

    @Override
    public final void onLayout() {
        // The inherited onLayout is not called here; only the child set is laid out.
        animations.layout();
    }

    @Override
    public final void advance(float period) {
        super.advance(period);
        animations.advance(period);
    }

    @Override
    public void setFrom(float value) {
        super.setFrom(value);
        DecorationSet animations = this.animations;
        // Children get setValue rather than setFrom, so a frozen child is skipped, and each other
        // child is repositioned from its own origin before its own setFrom runs.
        for (int i = 0; i < animations.members.length; i++) {
            animations.members[i].setValue(value);
        }
    }

    @Override
    public final void onDispose() {
        // The superclass resets this decoration's color tween first, then each child disposes in
        // array order.
        super.onDispose();
        DecorationSet animations = this.animations;
        for (int i = 0; i < animations.members.length; i++) {
            animations.members[i].onDispose();
        }
    }
}
