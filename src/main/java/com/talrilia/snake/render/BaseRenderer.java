/*
 * LinkedTile subclass that adds an Angle anchor; GaugeRenderer adds a right angle to this anchor's
 * angle to rotate its tail sprite.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.o.value.Value;

public class BaseRenderer extends LinkedTile {

    /**
     * Package-private, so subclasses in this package read it directly.
     */
    final Angle anchor;

    public BaseRenderer(Value liveness, Vec2 spot, Span span, ThreeColorSource colors, Angle anchor) {
        super(liveness, spot, span, colors);
        this.anchor = anchor;
    }
}
