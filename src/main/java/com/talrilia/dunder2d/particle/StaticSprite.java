/*
 * A particle that draws one sprite at a position on a given layer. Its size is the tween's current
 * value alone, with no extra scale and no rotation. position and tint are readable from the same
 * package.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.SpriteKey;

public final class StaticSprite extends Particle {
	private final SpriteKey texture;
	final Vec2 position;
	final FloatTween tint;
	private final int layer;

	public StaticSprite(Value lifetime, SpriteKey texture, Vec2 position, FloatTween effect, int layer) {
		super(lifetime);
		this.texture = texture;
		this.position = position;
		this.tint = effect;
		this.layer = layer;
	}
	
	@Override
	public final void onEvent(SpriteDrawer renderer) {
		// The tween is read at draw time, so whatever advances it controls the size; the layer is
		// passed to drawSprite as given.
		renderer.drawSprite(position.getX(), position.getY(), tint.current, texture, this.layer);
	}

}
