/*
 * Runs the short-lived visuals of pickups from three pools: item views that shrink away, floating
 * labels, and luck trails. spawnItemView and showLabel obtain an object from a pool and start its
 * animations. The trail pool is filled from outside by ItemController.applyLuck. updateEffects
 * must be called every frame to advance each pooled object and release it once its animation
 * finishes.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.util.Pool;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.theme.Vector3;

public final class ItemEffects {
	public final Pool<ItemView> viewPool;
	public final Pool<SpriteBundle> labelPool;
	public final Pool<BallHolder> trailPool;

	public ItemEffects(
			Pool<ItemView> viewPool,
			Pool<SpriteBundle> labelPool,
			Pool<BallHolder> trailPool) {
		this.viewPool = viewPool;
		this.labelPool = labelPool;
		this.trailPool = trailPool;
	}

	public final void spawnItemView(ChainBody item) {
		ItemView v = viewPool.obtain();
		v.item = item;

		FloatTween a = item.getSize();
		// Snapping the size tween first makes the shrink start from the item's current size.
		a.snap();

		// Food vanishes over 0.3 seconds; every other type takes 0.15 seconds.
		float duration = ((item.shared==PowerupType.food) ? 0.3f : 0.15f);
		v.sprite.start(a, Interpolation.linearTo, 0, duration);
	}

	public final void showLabel(ChainBody item, String text, Vector3 c) {
		SpriteBundle label = labelPool.obtain();

		label.body.tween.reset();
		//an empty text shows the sprite instead of the text
		boolean isFree = text.equals("");
		label.body.text = text;
		label.body.visible = !isFree;
		label.sprite.visible = isFree;
		
		Vec2 t = label.body.getPosition();
		t.copyFrom(item.getPosition());
		// The colour vector packs three values. c.x is the text alpha, c.y is passed to the move
		// tween, and c.z is the duration used by the move, the fill wiggle and the shape tween.
		label.tween.moveTo(t,
			0,
			c.y,
			c.z,
			Easing.ease
			);
		label.body.color.alpha = c.x;
		label.fill.start(EasingTables.wiggleDamped.curve, 0, c.z);
		// The shape tween's duration decides when updateEffects releases the label.
		label.shape.tween.setDuration(c.z);
	}

	public final void updateEffects(float dt) {
		// Each loop runs from the end so that releasing index i does not affect entries still to
		// be visited.
		for (int i = viewPool.size - 1; i >= 0; i--) {
			ItemView v = viewPool.items[i];
			v.sprite.tick(dt);
			if (v.sprite.finished) {
				viewPool.release(i);
			}
		}

		for (int i = labelPool.size - 1; i >= 0; i--) {
			SpriteBundle b = labelPool.items[i];

			b.tween.update(dt);
			b.fill.tick(dt);
			b.shape.update(dt);

			if (b.shape.tween.isFinished()) {
				labelPool.release(i);
			}
		}

		for (int i = trailPool.size - 1; i >= 0; i--) {
			BallHolder t = trailPool.items[i];

			t.trail.update(dt);
			t.body.advance(dt);

			if (t.trail.isFinished()) {
				trailPool.release(i);
			}
		}
	}
}
