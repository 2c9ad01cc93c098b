/*
 * A BaseSprite that also draws a second sprite, quadTexture, at the position plus a fixed offset
 * on a given layer. Unrotated, it hands that sprite to drawSprite. Rotated, it builds the quad
 * itself: it computes corner offsets from the region's scale, offset and half-size, rotates each
 * corner by mode.angle, and adds four vertices at the layer's depth. Afterwards it always calls
 * BaseSprite.onEvent, so the base texture is drawn as well, without the offset.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.render.batch.GeometryBatch;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.texture.TextureRegion;

public final class QuadSprite extends BaseSprite {

	/**
	 * Hides BaseSprite's private texture: this field holds quadTexture, while the super
	 * constructor keeps the texture argument.
	 */
	private final SpriteKey texture;
	private final Vec2 offset;
	private final int layer;

	public QuadSprite(Value lifetime, SpriteKey texture, Vec2 position, FloatTween effect, Angle mode, SpriteKey quadTexture,
			int layerIndex, Vec2 offset2) {
		super(lifetime, texture, position, effect, mode);
		this.texture = quadTexture;
		this.layer = layerIndex;
		this.offset = offset2;
	}
	
	@Override
	public final void onEvent(SpriteDrawer renderer) {
		if (mode == Angle.ZERO) {
			float x = position.getX() + offset.getX();
			float y = position.getY() + offset.getY();
			float effect = tint.current;
			renderer.drawSprite(x, y, effect * scale, texture, this.layer);
		} else {
			float x = position.getX() + offset.getX();
			float y = position.getY() + offset.getY();
			float effect = tint.current;
			// This local shadows the inherited field, combining the tween value with the inherited
			// scale of 3.3.
			float scale = effect * this.scale;
			final float angle = mode.angle;
			final SpriteKey texture = this.texture;
			final int layer = this.layer;
			GeometryBatch batch = renderer.triangleBatch;
			final TextureRegion sprite = renderer.atlas.spriteFor(texture);
			// layer counts from 1, so layer 1 reads the first depth entry.
			final float z = renderer.frameScales.values[layer - 1];

	        float u1, v1, u2, v2, u3, v3, u4, v4;
	        
			batch.addQuad();
			
	        // Only the horizontal extent and offset include sprite.scale. With sprite.scale 1,
	        // scale 2, halfWidth 8, halfHeight 4 and zero offsets, u runs from -16 to 16 and v
	        // from -8 to 8.
	        u1 = sprite.scale * scale;
	        v1 = scale;
	        u2 = sprite.offsetX * u1;
	        v2 = sprite.offsetY * scale;

	        u1 *= sprite.halfWidth;
	        v1 *= sprite.halfHeight;

	        u3 = u2 - u1;
	        u4 = u2 + u1;

	        v3 = v2 - v1;
	        v4 = v2 + v1;

	        // rotate each corner around the centre and emit it as a vertex
	        batch.tint.rotate(u3, v3, angle);
	        // Each rotate overwrites resultX and resultY, so each addVertex must follow its own
	        // rotate. The corners go round the quad in order, paired with the matching u0/u1 and
	        // v1/v0 texture coordinates.
	        batch.addVertex(x + batch.tint.resultX, y + batch.tint.resultY, sprite.u0, sprite.v1, z);
	        batch.tint.rotate(u4, v3, angle);
	        batch.addVertex(x + batch.tint.resultX, y + batch.tint.resultY, sprite.u1, sprite.v1, z);
	        batch.tint.rotate(u4, v4, angle);
			batch.addVertex(x + batch.tint.resultX, y + batch.tint.resultY, sprite.u1, sprite.v0, z);
	        batch.tint.rotate(u3, v4, angle);
			batch.addVertex(x + batch.tint.resultX, y + batch.tint.resultY, sprite.u0, sprite.v0, z);
			
		}
		super.onEvent(renderer);
	}
}
