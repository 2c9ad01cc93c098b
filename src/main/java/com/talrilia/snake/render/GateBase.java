/*
 * Holds the position, radius, half width and four-colour style shared by GateArch and GateExit,
 * which pass their own constant depth Value up as the Particle's first argument.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.k.color.FourColorSource;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.o.value.Value;

abstract class GateBase extends Particle {
    /**
     * Held by reference, so subclasses read the point's current coordinates on each draw.
     */
    final AbsVector position;
    final float radius;
    final float halfWidth;
    final FourColorSource style;

    GateBase(Value spriteScale,
             AbsVector position,
             float radius,
             float halfWidth,
             FourColorSource style) {
        super(spriteScale);
        this.position = position;
        this.radius = radius;
        this.halfWidth = halfWidth;
        this.style = style;
    }
}
