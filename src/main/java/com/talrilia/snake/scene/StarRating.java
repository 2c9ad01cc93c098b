/*
 * Decoration that shows a level's completion as stars: a single gold star for a perfect result,
 * otherwise a row of red stars, one per rating value. The tween built from the constructor's
 * rotation argument supplies the base star size. draw renders the stored rating through drawRegion
 * at the decoration's depth. drawStars renders any given state through drawSprite with a tint
 * slot, 0.08 lower. starsWidth feeds getStart and getRight, which extend that width on both sides
 * of the position.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.decoration.StyledDecoration;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.util2.Layout;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Slot;

public final class StarRating extends StyledDecoration {
	private final SpriteFont font;
	public CompletionState rating;
	
	public StarRating(Vec2 position,
	                  float depth,
	                  float rotation,
	                  SpriteFont font,
	                  CompletionState completionState) {
		super(position, depth, new FloatTween(rotation));
		this.font = font;
		this.rating = completionState;
	}
	
	public final void drawStars(SpriteDrawer drawer, CompletionState starCount) {
		if (starCount == CompletionState.COMPLETED_PERFECT) {
			final float starSize = goldStarSize();
			//    x              y       scale   sprite
			drawer.drawSprite(position.getX(), position.getY() - 0.08f, starSize, SpriteId.star_gold, Slot.tint);
		}
		else {
			final float starSpacing = starSpacing();
			final float y = position.getY() - 0.08f;
			final int starCount1 = starCount.value;
			
			// The first star's x is the position plus Layout.centerOffset for this spacing and
			// count, and each following star sits one starSpacing further right.
			final float x = position.getX() + Layout.centerOffset(starSpacing, starCount1);
			for (int n = 0; n < starCount1; ++n) {
				drawer.drawSprite(x + n * starSpacing, y, tween.current, SpriteId.star_red, Slot.tint);
			}
		}
	}
	
	/**
	 * With a base size of 1, the gold star is 1.4 and red stars are spaced 2.3 apart.
	 */
	private float goldStarSize() {
		return 1.4f * tween.current;
	}
	
	private float starSpacing() {
		return 2.3f * tween.current;
	}
	
	@Override
	public final void draw(SpriteDrawer drawer) {
		if (rating == CompletionState.COMPLETED_PERFECT) {
			final float gx = position.getX();
			final float gy = position.getY();
			final float goldStarSize = goldStarSize();
			drawer.drawRegion(gx, gy, depth, goldStarSize, SpriteId.star_gold);
		}
		else {
			final float spacing = starSpacing();
			final float y = position.getY();
			final int starCount = rating.value;
			
			final float x = position.getX() + Layout.centerOffset(spacing, starCount);
			for (int n = 0; n < starCount; ++n) {
				drawer.drawRegion(x + n * spacing, y, depth, tween.current, SpriteId.star_red);
			}
		}
	}
	
	public final float starsWidth() {
		final float width;
		if (rating == CompletionState.COMPLETED_PERFECT) {
			final float goldStarSize = goldStarSize();
			width = font.scaledWidth(goldStarSize, SpriteId.star_gold);
		}
		else {
			width = font.scaledWidth(tween.current, SpriteId.star_red);
			final int starCount = rating.value;
			// Each extra star adds only half the spacing: with a base size of 1, red star width w
			// and 3 stars, the result is w + 2 × 1.15.
			final float spacing = starSpacing() / 2;
			return width + (starCount - 1) * spacing;
		}
		return width;
	}
	
	@Override
	public final float getStart() {
		// getStart and getRight both use the full width, so the reported span is twice starsWidth,
		// centered on the position.
		final float width = starsWidth();
		return position.getX() - width;
	}
	
	@Override
	public final float getRight() {
		final float width = starsWidth();
		return position.getX() + width;
	}
}
