/*
 * Draws a sprite with a glow, animated by two ScalingTasks. The x task's value is a distance that
 * lifts the sprite and shifts the glow diagonally, and the y task's value scales both. When a
 * BladeHandle is present and done, its pose is advanced on each update and the sprite is drawn
 * through drawScaledRegion with that pose's fraction. Otherwise a plain region is drawn. update
 * must run to move the tasks and the pose between draws.
 */
package com.talrilia.snake.render;

import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.particle.Constants;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.snake.theme.Slot;

public final class Indicator extends Particle {

    private final Vec2 position;
    private final FloatTween size;
    private final SpriteKey sprite;
    private final SpriteKey glow;
    private final ScalingTask xAnim;
    private final ScalingTask yAnim;

    /**
     * Either empty or holding a handle; only a handle with done set counts for advancing and
     * drawing.
     */
    public final Maybe<BladeHandle> state;

    public Indicator(Value spriteScale,
                     Vec2 position,
                     FloatTween size,
                     SpriteKey sprite,
                     SpriteKey glow,
                     ScalingTask xAnim,
                     ScalingTask yAnim,
                     Maybe<BladeHandle> state) {
        super(spriteScale);
        this.position = position;
        this.size = size;
        this.sprite = sprite;
        this.glow = glow;
        this.xAnim = xAnim;
        this.yAnim = yAnim;
        this.state = state;
    }

    @Override
    public final void update(float delta) {
        xAnim.tick(delta);
        yAnim.tick(delta);

        if (state.isPresent() && state.value.done) {
            state.value.pose.advance(delta);
        }
    }

    @Override
    public final void onEvent(SpriteDrawer drawer) {
        float dist = xAnim.actor.current;
        float s = yAnim.actor.current;

        // The glow moves SQRT_HALF * dist in +x and -y, so it shifts diagonally while the sprite
        // moves dist straight up; with dist 0 both share the position.
        float offset = Constants.SQRT_HALF * dist;
        drawer.drawSprite(
                position.getX() + offset, position.getY() - offset,
                size.current * s, glow,
                Slot.INDEX
        );

        // Same test as in update, so the fraction drawn is the one update last advanced.
        if (state.isPresent() && state.value.done) {
            BladeHandle h = state.value;
            drawer.drawScaledRegion(
                    position.getX(), position.getY() + dist, lifetime, size.current * s,
                    sprite, h.body, h.pose.getFraction()
            );
        } else {
            drawer.drawRegion(
                    position.getX(), position.getY() + dist, lifetime, size.current * s,
                    sprite
            );
        }
    }
}
