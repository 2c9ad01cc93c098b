/*
 * An immutable atlas sprite: its page, name, page bounds, aspect and trim values are fixed at
 * construction, and its centre on the page is derived from the bounds.
 */
package com.talrilia.dunder2d.texture;

/**
 * One sprite of an atlas page. u0..u1 and v0..v1 bound it on the page (v0 is the top edge); scale is
 * the untrimmed sprite's width over its height; halfWidth and halfHeight are the trimmed part's share
 * of the untrimmed size, and offsetX and offsetY place its centre in half-sizes from the untrimmed
 * centre.
 */
public final class TextureRegion {

	public final Texture page;
	public final String name;
	public final float scale;
	public final float u0, u1, v0, v1;
	public final float halfWidth, halfHeight;
	public final float offsetX, offsetY;

	public TextureRegion(Texture page, String name, float scale, float u0, float u1, float v0, float v1,
			float halfWidth, float halfHeight, float offsetX, float offsetY) {
		this.page = page;
		this.name = name;
		this.scale = scale;
		this.u0 = u0;
		this.u1 = u1;
		this.v0 = v0;
		this.v1 = v1;
		this.halfWidth = halfWidth;
		this.halfHeight = halfHeight;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public final float getCenterX() {
		// Midpoint of the u bounds: u0 0.25 and u1 0.5 give 0.375.
		return (u0 + u1) / 2;
	}

	public final float getCenterY() {
		// Averages v0 and v1, so the result is the same whichever of them is the top edge.
		return (v0 + v1) / 2;
	}
}
