/*
 * Adds textured quads and triangles to the inherited mesh. Each method first calls addQuad or
 * addTriangle, then appends four or three vertices that carry position, texture coordinates and
 * the mix value.
 */
package com.talrilia.dunder2d.render.batch;

import com.talrilia.dunder2d.g.geometry.Polar;
import com.talrilia.dunder2d.texture.TextureRegion;

/**
 * The vertex, texture coordinate, and color mix data for a group of textures.
 */
public final class GeometryBatch extends MeshBuilder {
	
	
	public Polar tint;
	
	
	public GeometryBatch(String tag) {
		super(tag, 30000, 10000);
		this.tint = Polar.INSTANCE;
	}
	
	/**
	 * Width is scaled by texture.scale but height is not. With size 2, scale 1.5, offsetX 0.1 and
	 * halfWidth 0.5, radius is 3, x shifts by 0.3 and the half-width is 1.5.
	 */
	public final void addQuad(float x, float y, float size, TextureRegion texture, float mix) {
		this.addQuad();
		float radius = size * texture.scale;
		x += (radius * texture.offsetX);
		y += (size * texture.offsetY);
		float width = radius * texture.halfWidth;
		float height = size * texture.halfHeight;
		// Vertices go counterclockwise from the bottom-left, with v1 on the bottom edge and v0 on
		// the top edge.
		addVertex(x - width, y - height, texture.u0, texture.v1, mix);
		addVertex(x + width, y - height, texture.u1, texture.v1, mix);
		addVertex(x + width, y + height, texture.u1, texture.v0, mix);
		addVertex(x - width, y + height, texture.u0, texture.v0, mix);
	}
	
	/**
	 * For example, TOP_LEFT with size 2 at the origin gives (-2,-2), (2,2) and (-2,2).
	 */
	public final void addCornerTriangle(Direction corner, final float x, final float y,
			final float size, final TextureRegion texture, final float mix)
	{
		addTriangle();
		addVertex(
				x + (corner.x1 * size), y + (corner.y1 * size), texture.u0, texture.v0, mix);
		addVertex(
				x + (corner.x2 * size), y + (corner.y2 * size), texture.u1, texture.v1, mix);
		addVertex(
				x + (corner.x3 * size), y + (corner.y3 * size), texture.u1, texture.v0, mix);
	}
	
	public final void addQuadCorners(
			final float ax, final float ay, final float bx, final float by,
			final float cx, final float cy, final float dx, final float dy,
			final TextureRegion texture, final float mix) {
		addQuad();
		addVertex(ax, ay, texture.u0, texture.v1, mix);
		addVertex(bx, by, texture.u1, texture.v1, mix);
		addVertex(cx, cy, texture.u1, texture.v0, mix);
		addVertex(dx, dy, texture.u0, texture.v0, mix);
	}
	
}
