/*
 * A particle that draws one sprite region at a position. Its size is the tween's current value
 * times a fixed scale of 3.3. When mode is Angle.ZERO it uses the unrotated draw call; otherwise
 * it passes mode.angle to the rotated one. Subclasses read position, tint, scale and mode
 * directly.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.SpriteKey;

public class BaseSprite extends Particle {
	public BaseSprite(Value lifetime, SpriteKey texture, Vec2 position, FloatTween effect, Angle mode) {
		super(lifetime);
		this.texture = texture;
		this.position = position;
		this.tint = effect;
		this.scale = 3.3f;
		this.mode = mode;
	}

	private final SpriteKey texture;
	final Vec2 position;
	final FloatTween tint;
	final float scale;
	final Angle mode;

	@Override
	public void onEvent(SpriteDrawer renderer) {
		if (mode == Angle.ZERO) {
			// Both branches pass the sampled lifetime as the third argument, and the size is
			// tint.current * 3.3; for example, a tween at 0.5 gives 1.65.
			renderer.drawRegion(position.getX(), position.getY(), lifetime, tint.current * scale, texture);
			
		} else {
			renderer.drawRegionAt(position.getX(), position.getY(), lifetime, tint.current * scale, mode.angle, texture);
		}
	}
}
