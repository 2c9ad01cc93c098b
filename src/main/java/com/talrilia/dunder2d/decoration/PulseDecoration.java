/*
 * Draws a tinted shape sized from a counter label, then draws the label on top. The label's tween
 * doubles as this decoration's own tween. onLayout reads the count, stores it in the label and
 * targets high once the count reaches 10, otherwise low. The constructor runs onLayout once so the
 * label starts in step with the source.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.util.IntSource;

public final class PulseDecoration extends StyledDecoration {

    private final Color color;
    private final float low;
    private final float high;
    private final float pulseScale;
    private final IntSource countSource;
    private final CounterLabel label;

    PulseDecoration(Vec2 position, IntSource countSource, float low, float high, Color color, CounterLabel label) {
        super(position, label.getDepth(), label.tween);
        this.countSource = countSource;
        this.low = low;
        this.high = high;
        this.pulseScale = 1.4f;
        this.color = color;
        this.label = label;

        // Without this call the label would keep its initial value and target until the first
        // layout pass.
        onLayout();
    }

    /**
     * SIDE EFFECT: sets counter value and target based on the current counter value.
     */
    @Override
    public final void onLayout() {
        int count = countSource.getValue();
        label.value = count;
        // Example: count 9 targets low; count 10 or more targets high.
        label.tween.setTarget(count >= 10 ? high : low);
    }

    private float radius() {
        // The larger of the tween value and half the label width, times 1.4. Tween 10 with width
        // 30 gives 1.4 × 15 = 21, so long numbers widen the shape.
        return pulseScale * Math.max(label.tween.current, label.getWidth() / 2f);
    }

    @Override
    public final float getStart() {
        return getPosition().getX() - radius();
    }

    @Override
    public final float getRight() {
        return getPosition().getX() + radius();
    }

    @Override
    public final void draw(SpriteDrawer drawer) {
        float radius = radius();
        drawer.drawTinted(position.getX(), position.getY(), depth, radius, color);
        // The label is drawn after the shape so it appears on top.
        label.render(drawer);
    }
}
