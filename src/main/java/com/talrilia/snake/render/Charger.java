/*
 * Keeps an angle that normally tracks a target Angle. When put into RISING, it eases from
 * startValue to the target over 0.3 time units, then draws through an Animatable at an anchor
 * raised by the span. The class itself only ever sets state to RESTING, so callers set startValue
 * and switch to RISING to start a swing. update must run before onEvent for the drawn angle to
 * reflect the swing.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.snake.destination.Animatable;

public final class Charger extends Particle {
    private final Vec2 anchor;
    private final Span offset;
    public final Angle target;
    /**
     * Angle the swing begins from; it is read on every RISING update, so a value set after
     * switching takes effect from the next update.
     */
    public float startValue;
    private float current;
    private final Animatable renderer;

    private float elapsed;
    public State state;
    private Color color;
    private float alpha;

    public enum State {
        RESTING, RISING
    }

    public Charger(Value spriteScale,
                   Vec2 anchor,
                   Span offset,
                   Angle target,
                   Animatable renderer) {
        super(spriteScale);
        this.anchor = anchor;
        this.offset = offset;
        this.target = target;
        this.renderer = renderer;
        this.current = target.angle;
        this.state = State.RESTING;
        this.elapsed = 0F;
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        if (state == State.RESTING) {
            current = target.angle;
        } else {
            // elapsed only returns to zero when a swing finishes; at elapsed 0.15 the ease input
            // is 0.5.
            elapsed += delta;
            // Ease from startValue towards the target angle over 0.3 time units
            if (elapsed >= 0.3F) {
                state = State.RESTING;
                elapsed = 0F;
                current = target.angle;
            } else {
                float t = Easing.sineOut.ease(elapsed / 0.3F);
                current = MathUtil.lerp(startValue, target.angle, t);
            }
        }
    }

    public final void setColor(Color color, float alpha) {
        this.color = color;
        this.alpha = alpha;
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        float x = anchor.getX();
        // Drawn at the anchor raised by span.end, 1.5 times span.start in size, with the angle
        // turned by a right angle; colour and alpha are whatever setColor last stored.
        float y = anchor.getY() + offset.end.current;
        renderer.draw(drawer,
                x, y, lifetime, 1.5F * offset.start.current,
                Angles.RIGHT_ANGLE + current, color, alpha);
    }
}
