/*
 * Groups decorations that all position relative to the group's own Vec2, and passes value,
 * advance, layout and draw calls to each member in array order. The bounds are the minimum start
 * and maximum right over visible members, while getEnd and the depth come from the first member.
 * layoutAll measures those bounds at value 1, shifts the members so they are centered on the group
 * position, then makes the shifted positions their new origins.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.tween.TweenTarget;

public final class DecorationGroup extends Decoration implements TweenTarget {

    protected final Decoration[] members;

    /**
     * At least one member is required, since members[0] supplies the depth.
     */
    public DecorationGroup(Vec2 position, Decoration... members) {
        super(
                position,
                members[0].getDepth()
        );
        this.members = members;
        for (int i = 0; i < this.members.length; i++) {
            Vec2 member = this.members[i].getPosition();
            // Each member's position must be a RelVector whose base is this group's position
            // object itself, compared by identity. This ties every member to the group's position.
            if (!(member instanceof RelVector) || ((RelVector) member).base != this.position) {
                throw new IllegalArgumentException("A decoration included in a DecorationGroup must have the group as its positioning parent");
            }
        }
    }

    /* centers the members horizontally on the group position, measured at full size */
    public final void layoutAll() {

        /* reset all items back to start position and capture boundaries at full size */
        float tempTarget = getEnd();
        // Value 1 puts every member at full size before the bounds are measured.
        setFrom(1.f);

        float left = getStart();
        float right = getRight();

        // Example: position.x 100, left 40, right 100 gives width 60 and adjust = 100 − 30 − 40 =
        // 30, moving the span to 70..130, centered on 100.
        float adjust = position.getX() - ((right - left) / 2f) - left;
        for (int i = 0; i < members.length; i++) {
            members[i].getPosition().translate(adjust, 0);
            // reset turns each shifted position into the member's new origin, so later setValue
            // calls scale from the centered layout.
            members[i].reset();
        }

        /* must set restore group initial value AFTER reset */
        setFrom(tempTarget);
    }

    /**
     * getStart and getRight need at least one visible member; with none they throw.
     */
    private int firstVisibleIndex() {
        for (int i = 0; i < members.length; i++) {
            if (members[i].visible) {
                return i;
            }
        }
        throw new IllegalStateException("Decoration group has no visible decorations");
    }

    @Override
    public final void setFrom(float value) {
        for (int i = 0; i < members.length; i++) {
            // setValue is used, so frozen members keep their current state.
            members[i].setValue(value);
        }
    }

    @Override
    public final float getEnd() {
        /* note: the group assumes the same internal end value as members */
        return members[0].getEnd();
    }

    @Override
    public final void advance(float period) {

        super.advance(period);

        for (int i = 0; i < members.length; i++) {
            members[i].advance(period);
        }
    }

    @Override
    public final float getStart() {

        // The first visible member's start seeds the minimum; hidden members never widen the
        // bounds.
        int index = firstVisibleIndex();
        float value = members[index].getStart();
        for (int i = index + 1; i < members.length; i++) {
            if (members[i].visible) {
                float next = members[i].getStart();
                if (next < value) {
                    value = next;
                }
            }
        }
        return value;
    }

    @Override
    public final float getRight() {

        int index = firstVisibleIndex();
        float value = members[index].getRight();
        for (int i = index + 1; i < members.length; i++) {
            if (members[i].visible) {
                float next = members[i].getRight();
                if (next > value) {
                    value = next;
                }
            }
        }
        return value;
    }

    @Override
    public final void onLayout() {
        for (int i = 0; i < members.length; i++) {
            members[i].onLayout();
        }
    }

    @Override
    public final void draw(SpriteDrawer drawer) {
        // render rather than draw, so hidden members are skipped.
        for (int i = 0; i < members.length; i++) {
            members[i].render(drawer);
        }
    }
}
