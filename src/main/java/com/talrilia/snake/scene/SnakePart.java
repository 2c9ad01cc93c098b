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
		super(body.spot, body.getLifetime());
		this.body = body;
		this.bodyBounds = body.style.copy();
		reset();
	}

	public float getRadius() {
		return body.getLength();
	}
	
	public FloatTween getBody() {
		return body.span.end;
	}
	
	/**
	 * Returns the current value of the wave tween, which is the same value the chain wave adds to.
	 */
	public float getMass() {
		return body.span.end.current;
	}
	
	public void resetAnimation() {
		getBody().reset();
	}
	
	public void update(float tpf) {
		body.update(tpf);
	}
	
	/**
	 * The horizontal extent is the x position plus or minus the renderer radius. getEnd instead
	 * reports how far the wave stretches the part.
	 */
	@Override public float getStart() {
		return position.getX() - body.getLength();
	}
	@Override public float getRight() {
		return position.getX() + body.getLength();
	}
	
	@Override public float getEnd() {
		return body.span.end.ratio();
	}
	
	/**
	 * Scales the part's width and length, as a styled decoration scales its tween.
	 */
	@Override public void setFrom(float value) {
		body.span.start.scale(value);
		body.span.end.scale(value);
	}

	@Override public void draw(SpriteDrawer packer) {
		body.onEvent(packer);
	}
	
	@Override public final void onEvent(SpriteDrawer packer) {
		render(packer);
	}
	private final BaseRenderer body;
	private final ThreeColorSource bodyBounds;
	
	// tints the colours towards the locked tint, or restores the original ones
	void setHighlight(boolean highlight) {
		if (highlight) {
			ThreeColorSource colors = body.style;
			ThreeColorSource original = this.bodyBounds;
			Color tint = Styles.Snake.Body.Shade.lockedTint;
			// Blending always starts from the stored originals, so repeated calls do not compound
			// the tint. 0.65 is the blend factor.
			colors.first.interpolate(original.first, tint, 0.65f);
			colors.second.interpolate(original.second, tint, 0.65f);
			colors.third.interpolate(original.third, tint, 0.65f);
		} else {
			ThreeColorSource colors = body.style;
			ThreeColorSource original = this.bodyBounds;
			colors.first.set(original.first);
			colors.second.set(original.second);
			colors.third.set(original.third);
		}
	}
	
}
