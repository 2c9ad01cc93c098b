/*
 * A particle that draws one sprite region at a position, tinted with a fixed Color. Its size is
 * the tween's current value, since the stored scale is always 1. The sampled lifetime is passed as
 * the draw call's third argument.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.SpriteKey;

public final class SimpleSprite extends Particle {
	private final SpriteKey texture;
	private final Vec2 position;
	/**
	 * Despite its name, this tween sets the drawn size; the colour comes from effect.
	 */
	private final FloatTween tint;
	private final Color effect;
	private final float scale;

	public SimpleSprite(Value lifetime, SpriteKey texture, Vec2 position, FloatTween scaler, Color effect) {
		super(lifetime);
		this.texture  = texture;
		this.position = position;
		this.tint     = scaler;
		this.effect = effect;
		this.scale = 1f;
	}
	
	@Override
	public final void onEvent(SpriteDrawer renderer) {
		renderer.drawTintedRegion(position.getX(), position.getY(), lifetime, tint.current * scale, texture, effect);
	}
}
