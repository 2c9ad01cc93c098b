/*
 * Holds one link's parent position, two counter labels, a joint label, a registry and an eased
 * timer. The constructor starts the mover tween at once, so a new LinkData is already animating.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.ease.EasedTimer;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.text.layout.StringLabel;

public final class LinkData {

    /**
     * Position origin for the entire link.
     */
    public final Vec2 parent;

    /**
     * Source body label.
     */
    public final CounterLabel sourceBody;

    /**
     * Target body label.
     */
    public final CounterLabel targetBody;

    /**
     * Joint label.
     */
    public final StringLabel joint;

    public final EntityRegistry link;

    /**
     * Link anchor.
     */
    public final EasedTimer anchor;

    /**
     * Tween moving the link.
     */
    public final PathTween tween;

    /**
     * Starts at 0.
     */
    public int counter;

    public LinkData(Vec2 parent,
                    CounterLabel sourceBody, CounterLabel targetBody, StringLabel joint,
                    EntityRegistry link,
                    EasedTimer anchor) {
        // The tween below is given this same parent vector, so the whole link's origin and the
        // moving point are one object.
        this.parent = parent;
        this.sourceBody = sourceBody;
        this.targetBody = targetBody;
        this.joint = joint;
        this.link = link;
        this.anchor = anchor;
        // Each link gets its own tween, and the constructor's moveTo below starts it with no
        // further call needed.
        this.tween = new PathTween();
        this.counter = 0;

        // move up from the parent position
        tween.moveTo(parent, 0.0F, -0.45F, 0.8F, Easing.sineOut);
    }
}
