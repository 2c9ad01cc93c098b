package com.talrilia.snake.scene;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.render.BaseRenderer;
import com.talrilia.snake.theme.Styles;

public abstract class SnakePart extends Decoration implements Listener {
	
	/**
	 * bodyBounds copies the renderer's colours before any tint is applied, so setHighlight can
	 * always restore the originals.
	 */
	SnakePart(BaseRenderer body) {
		super(body.spot, body.getShape());
		this.body = body;
		this.bodyBounds = body.colors.copy();
		reset();
	}

	public float getRadius() {
		return body.getRadius();
	}
	
	public FloatTween getBody() {
		return body.animation.wave;
	}
	
	/**
	 * Returns the current value of the wave tween, which is the same value the chain wave adds to.
	 */
	public float getMass() {
		return body.animation.wave.value;
	}
	
	public void resetAnimation() {
		getBody().reset();
		body.animation.offset.reset();
	}
	
	@Override public void update(float tpf) {
		body.animation.offset.update(tpf);
		body.animation.wave.update(tpf);
	}
	
	/**
	 * The horizontal extent is the x position plus or minus the renderer radius. getEnd instead
	 * reports the offset animation value.
	 */
	@Override public float getStart() {
		return position.getX() - body.getRadius();
	}
	@Override public float getRight() {
		return position.getX() + body.getRadius();
	}
	
	@Override public float getEnd() {
		return body.animation.offset.getValue();
	}

	@Override protected void draw(SpriteDrawer packer) {
		body.render(packer);
	}
	private final BaseRenderer body;
	private final ThreeColorSource bodyBounds;
	
	// tints the colours towards the locked tint, or restores the original ones
	void setHighlight(boolean highlight) {
		if (highlight) {
			ThreeColorSource colors = body.colors;
			ThreeColorSource original = this.bodyBounds;
			Color tint = Styles.Snake.Body.Shade.lockedTint;
			// Blending always starts from the stored originals, so repeated calls do not compound
			// the tint. 0.65 is the blend factor.
			colors.first.blend(original.first, tint, 0.65f);
			colors.second.blend(original.second, tint, 0.65f);
			colors.third.blend(original.third, tint, 0.65f);
		} else {
			ThreeColorSource colors = body.colors;
			ThreeColorSource original = this.bodyBounds;
			colors.first.set(original.first);
			colors.second.set(original.second);
			colors.third.set(original.third);
		}
	}
	
}
