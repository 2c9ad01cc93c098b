/*
 * A particle that plays an animation at a position. update adds dt to elapsed unless pause() has
 * been called, and onEvent turns elapsed into a frame index and adds that frame to the renderer's
 * triangle batch as a quad. reset clears the pause flag and sets elapsed back to 0, so playback
 * restarts from the first moment. The tween's current value is read at draw time and used as the
 * quad's scale.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.Animation2;
import com.talrilia.dunder2d.texture.FrameKey;
import com.talrilia.dunder2d.texture.TextureRegion;

public final class AnimatedSprite extends Particle {
	private final Animation2 animation;
	private final Vec2 position;
	private final FloatTween colour;
	private final int layer;

	private boolean paused;
	private float elapsed;

	public AnimatedSprite(Value lifetime, Animation2 animation, Vec2 position, FloatTween effect, int layer) {
		super(lifetime);
		this.animation = animation;
		this.position = position;
		this.colour = effect;
		this.layer = layer;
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
		float scale = colour.current;
		
		FrameKey key = animation.frameSource;
		// A paused sprite keeps the same elapsed time, so it keeps showing the same frame until
		// reset.
		int frameIndex = animation.indexAt(elapsed);
		TextureRegion region = renderer.atlas.getFrame(key, frameIndex);
		// layer counts from 1: frameScales.values is read at layer - 1, so layer 1 uses the first
		// entry.
		renderer.triangleBatch.addQuad(x, y, scale, region, renderer.frameScales.values[this.layer - 1]);
	}

}
