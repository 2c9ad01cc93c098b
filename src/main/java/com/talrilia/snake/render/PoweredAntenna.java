/*
 * Draws an antenna at the average of a set of points, raised by span.end. It draws a rod, then a
 * ball tinted with the HeadChain's colour. While pulsing, it adds a radio wave that grows and
 * fades over each interval. update keeps the pulse running while the HeadChain moves, and once it
 * stops, lets the current interval finish before resetting the clock. onEvent's phase therefore
 * follows the elapsed time that update keeps.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.snake.destination.HeadChain;
import com.talrilia.snake.resources.SpriteId;

public final class PoweredAntenna extends Particle {

    private final HeadChain word;
    private final Span span;
    private final Vec2[] points;
    private final float interval;
    /**
     * Grows without wrapping while moving; onEvent takes it modulo interval to get the phase.
     */
    private float elapsed;
    private boolean pulsing;

    public PoweredAntenna(Value spriteScale,
                          HeadChain word,
                          Span span,
                          float interval,
                          Vec2... points) {
        super(spriteScale);
        this.word = word;
        this.span = span;
        this.points = points;
        this.interval = interval;
        this.elapsed = 0F;
        this.pulsing = false;
    }

    @Override
    public final void update(float delta) {
        boolean moving = word.isMoving();
        if (moving || pulsing) {
            pulsing = true;
            // before and after count whole intervals; for interval 1, elapsed 0.8 and delta 0.3
            // they are 0 and 1, so a stopped chain ends its pulse here.
            int before = (int) (elapsed / interval);
            elapsed += delta;
            int after = (int) (elapsed / interval);
            // Finish the full pulse cycle even if HeadChain stops mid-pulse
            if (!moving && after > before) {
                elapsed = 0F;
                pulsing = false;
            }
        }
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        // Average x of the points
        float xSum = 0F;
        for (Vec2 p : points) {
            xSum += p.getX();
        }
        float x = xSum / points.length;

        float yOffset = span.end.current;

        float yAvg = 0F;
        for (Vec2 p : points) {
            yAvg += p.getY();
        }
        float y = yOffset + yAvg / points.length;

        // Width follows span.start but never exceeds 0.07.
        float width = Math.min(0.07F, 1F * span.start.current);

        // Draw antenna rod
        drawer.drawRegion(
                x, y, lifetime, width,
                SpriteId.powered_antenna_rod
        );

        // Draw ball on top as tinted overlay
        drawer.drawTintedRegion(
                x, y, lifetime, width,
                SpriteId.powered_antenna_ball,
                word.color
        );

        // Pulsing radio wave while moving or until the current pulse ends
        if (word.isMoving() || pulsing) {
            float waveY = y + 0.6F * width;
            // t is the phase within the current interval, from 0 up to 1; scale grows from 0.4 to
            // 1, and brightness rises to 1 at t 0.5 and falls back, giving 0.5 at both 0.25 and
            // 0.75.
            float t = (elapsed % interval) / interval;
            float scale = 0.4F + 0.6F * t;
            float brightness = t <= 0.5F ? t * 2F : 1F - (t - 0.5F) * 2F;
            Color c = word.toLerp.lerp(brightness);
            drawer.drawTintedRegion(
                    x, waveY, lifetime, width * scale,
                    SpriteId.powered_antenna_radiowave,
                    c
            );
        }
    }
}
