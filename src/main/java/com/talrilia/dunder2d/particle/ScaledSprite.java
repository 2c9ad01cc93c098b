/*
 * A particle that plays an animation like AnimatedSprite but draws it through the sprite batch as
 * a rotated quad with the default colour. update adds dt to elapsed unless paused, pause freezes
 * it, and reset sets it back to 0 and resumes. Since the stored scale is 1, the size is just the
 * tween's current value.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.Animation2;
import com.talrilia.dunder2d.texture.FrameKey;
import com.talrilia.dunder2d.texture.TextureRegion;

public final class ScaledSprite extends Particle {
	private final Animation2 animation;
	private final Vec2 position;
	private final FloatTween tint;
	private final float scale;

	private boolean paused;
	private float elapsed;

	public ScaledSprite(Value lifetime, Animation2 animation, Vec2 position, FloatTween effect) {
		super(lifetime);
		this.animation = animation;
		this.position = position;
		this.tint = effect;
		this.scale = 1f;
		this.paused = false;
	}
	
	@Override
	public final void update(float dt) {
		if (! paused) {
			this.elapsed += dt;
		}
	}

	@Override
	public final void pause() {
		this.paused = true;
	}

	@Override
	public final void reset() {
		this.paused = false;
		this.elapsed = 0f;
	}

	@Override
	public final void onEvent(SpriteDrawer renderer) {
		float x = position.getX();
		float y = position.getY();
		// the sampled lifetime fills the depth argument
		float angle = lifetime;
		float scale = this.scale * tint.current;
		
		FrameKey key = animation.frameSource;
		// The frame comes from the accumulated elapsed time, so a paused sprite stays on one frame
		// until reset.
		int frame = animation.indexAt(elapsed);
		TextureRegion img = renderer.atlas.getFrame(key, frame);
		renderer.spriteBatch.addRotatedQuad(x, y, angle, scale, img, SpriteDrawer.defaultColor, 0f);
	}

}
