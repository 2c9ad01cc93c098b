/*
 * Draws one of two decoration arrays: slowChildren while slow mode is on, children otherwise.
 * setAmount pushes the same value to both arrays, so either set is current when the mode switches.
 */
package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class ChildrenAction extends BaseAction {

    private final Decoration[] children;
    private final Decoration[] slowChildren;

    public ChildrenAction(Vec2 body,
                          Decoration[] children,
                          Decoration[] slowChildren,
                          Region listener) {
        // The first child's depth is passed as the scale, so children must hold at least one
        // element or construction throws.
        super(body, children[0].getDepth(), listener);
        this.children = children;
        this.slowChildren = slowChildren;
    }

    @Override
    public final void setAmount(float amount) {
        for (int i = 0; i < slowChildren.length; i++) {
            slowChildren[i].setValue(amount);
        }
        for (int i = 0; i < children.length; i++) {
            children[i].setValue(amount);
        }
    }

    @Override public final void applyTo(SpriteDrawer spriteDrawer, boolean preview) {
        Decoration[] arr = slowMode ? slowChildren : children;
        for (int i = 0; i < arr.length; i++) {
            arr[i].draw(spriteDrawer);
        }
    }
}
