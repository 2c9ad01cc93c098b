/*
 * Draws an animated ring of 24 tinted dots around a center point. start() resets the angle tween
 * and the color animator's tween and sets the state to active. advance() steps both tweens until
 * both finish, then returns to idle. onEvent draws only while active. The angle tween's fraction
 * picks the ring's radius through alphaCurve and each dot's size through radiusCurve. The whole
 * ring rotates by angleOffset times the tween's value.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorAnimator;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.util.FloatLerp;
import com.talrilia.dunder2d.g.geometry.Vec2;

public final class RingRenderer implements Listener {

    private final Vec2 origin;
    private final Tween angle;
    private final ColorAnimator model;
    private final FloatLerp radiusCurve;
    private final FloatLerp alphaCurve;

    private float alpha;
    private final int segments;
    private final float angleOffset;

    private int state;

    public RingRenderer(Vec2 origin, Tween angle, ColorAnimator model,
                        FloatLerp radiusCurve, FloatLerp alphaCurve,
                        float angleOffset) {
        this.origin = origin;
        this.angle = angle;
        this.model = model;
        this.radiusCurve = radiusCurve;
        this.alphaCurve = alphaCurve;

        this.alpha = 0.9999f;
        this.segments = 24;
        this.angleOffset = angleOffset;
        this.state = PulseState.STATE_IDLE;
    }

    public final void start() {
        angle.reset();
        model.tween.reset();
        state = PulseState.STATE_ACTIVE;
    }

    public final void advance(float dt) {
        if (state == PulseState.STATE_ACTIVE) {
            angle.advance(dt);
            model.update(dt);
            // The ring stays active until both tweens finish, so the longer tween sets the pulse
            // length.
            if (angle.isFinished() && model.tween.isFinished()) {
                state = PulseState.STATE_IDLE;
            }
        }
    }

    @Override
    public final void onEvent(SpriteDrawer sb) {
        if (state == PulseState.STATE_ACTIVE) {
            float progress = angle.getFraction();
            float distance = alphaCurve.at(progress);
            float size = radiusCurve.at(progress);

            float cx = origin.getX();
            float cy = origin.getY();
            float offset = angleOffset * angle.getValue();
            // Splits a full circle into equal steps. With 24 segments, dots are about 0.26
            // radians, or 15 degrees, apart.
            float step = 6.2831855f / segments;
            Color color = model.getColor();
            for (int i = 0; i < segments; i++) {
                // Each dot sits distance away from origin at its step angle plus the shared
                // offset. The alpha field, set once in the constructor, is passed unchanged.
                sb.drawTinted(
                        cx + (float) Math.cos(i * step + offset) * distance,
                        cy + (float) Math.sin(i * step + offset) * distance,
                        alpha, size, color);
            }
        }
    }

    /**
     * Int constants for the idle and active values held in state.
     */
    static final class PulseState {

        public static final int STATE_IDLE = 1;
        public static final int STATE_ACTIVE = 2;

        protected PulseState() {
        }
    }
}
