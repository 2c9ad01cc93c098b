/*
 * Holds a fixed array of decorations and forwards advance, layout and, through the Listener
 * onEvent callback, rendering to each member in order. Instances come from of(), which passes the
 * array through ArrayUtil.compact, or from the shared EMPTY set, which has no members.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.util2.ArrayUtil;

/**
 * This is just used as a container type for decorations
 */
public final class DecorationSet implements Listener {

    public static final DecorationSet EMPTY = new DecorationSet();

    /**
     * Package-private, so AnimatedDecoration can loop over the members directly.
     */
    Decoration[] members;

    private DecorationSet(Decoration...members) {
        this.members = members;
    }

    public static DecorationSet of(Decoration...members) {
        return new DecorationSet(
            ArrayUtil.compact(members)
        );
    }

    public final void advance(float period) {
        for (int i = 0; i < members.length; i++) {
            members[i].advance(period);
        }
    }

    public final void layout() {
        for (int i = 0; i < members.length; i++) {
            members[i].onLayout();
        }
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        for (int i = 0; i < members.length; i++) {
            members[i].render(drawer);
        }
    }
}
