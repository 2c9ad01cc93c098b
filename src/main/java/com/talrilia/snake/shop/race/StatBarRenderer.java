/*
 * Draws one stat as a rounded track with a coloured fill whose width follows fillRatio, then draws
 * the label and icon on top. The track goes to triangleBatch and the fill to spriteBatch, both
 * centred barOffset to the right of the anchor.
 */
package com.talrilia.snake.shop.race;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.render.batch.Direction;
import com.talrilia.dunder2d.render.batch.GeometryBatch;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.theme.Slot;
import com.talrilia.snake.theme.Dimens;

public final class StatBarRenderer implements Listener
{
	private final Vec2 anchor;
	private final float bottomOffset;
	final StatType stat;
	private final Decoration background;
	private final Decoration foreground;
	/**
	 * Not written by this class. It defaults to 0, which draws only the minimum fill.
	 */
	float fillRatio;

	StatBarRenderer( final Vec2 anchor, final StatType stat, final Decoration background, final Decoration foreground )
	{
		this.anchor = anchor;
		// Always 0, and passed as the offset argument of every fill draw call.
		this.bottomOffset = 0;
		this.stat = stat;
		this.background = background;
		this.foreground = foreground;
	}

	/**
	 * Draws the rounded bar track, the part filled by the stat value in the stat's tint,
	 * then the label and the icon.
	 */
	@Override
	public final void onEvent( final SpriteDrawer drawer )
	{
		final float y = this.anchor.getY();
		final float radius = Dimens.StatBar.barRadius;
		final float centerX = this.anchor.getX() + Dimens.StatBar.barOffset;
		final float width = Dimens.StatBar.barHalfWidth;
		final float minWidth = Dimens.StatBar.minFillHalfWidth;
		// The fill grows from its minimum half width toward the track's half width, and the shift
		// below pins its left edge to the track's left edge. Example: half width 100, minimum 10
		// and ratio 0.5 give fillWidth 55 and a centre 45 left of centerX, so the fill spans from
		// centerX - 100 to centerX + 10.
		final float fillWidth = minWidth + ( width - minWidth ) * this.fillRatio;
		final float fillCenterX = centerX - width + fillWidth;
		final int slot = Slot.background;
		// The track's rounded ends are corner triangles inset by the radius and use the background
		// slot's frame scale. slot - 1 turns the slot number into an array index.
		drawer.triangleBatch.addCornerTriangle( Direction.LEFT, centerX - width + radius, y, radius, drawer.atlas.spriteFor( drawer.regions.frameAt( radius ) ), drawer.frameScales.values[ slot - 1 ] );
		drawer.triangleBatch.addCornerTriangle( Direction.RIGHT, centerX + width - radius, y, radius, drawer.atlas.spriteFor( drawer.regions.frameAt( radius ) ), drawer.frameScales.values[ slot - 1 ] );
		final GeometryBatch batch = drawer.triangleBatch;
		final float innerWidth = width - radius;
		final TextureRegion solid = drawer.atlas.defaultSprite;
		final float scale = drawer.frameScales.values[ slot - 1 ];
		final float left = centerX - innerWidth;
		final float right = centerX + innerWidth;
		final float bottom = y - radius;
		final float top = y + radius;
		// Fills the straight part of the track between the two ends, 2 * radius tall.
		batch.addQuadCorners( left, bottom, right, bottom, right, top, left, top, solid, scale );
		final float bottomOffset = this.bottomOffset;
		final Color c = this.stat.tint;
		// The fill repeats the track's shape in the stat's tint: two ends at its own edges and a
		// middle rectangle of horizontal extent fillWidth - radius.
		drawer.spriteBatch.addTriangleAt( Direction.LEFT, fillCenterX - fillWidth + radius, y, bottomOffset, radius, drawer.atlas.spriteFor( drawer.regions.frameAt( radius ) ), c );
		drawer.spriteBatch.addTriangleAt( Direction.RIGHT, fillCenterX + fillWidth - radius, y, bottomOffset, radius, drawer.atlas.spriteFor( drawer.regions.frameAt( radius ) ), c );
		drawer.spriteBatch.addCenteredRect( fillCenterX, y, bottomOffset, fillWidth - radius, radius, drawer.atlas.defaultSprite, c );
		this.background.render( drawer );
		this.foreground.render( drawer );
	}
}
