package com.talrilia.dunder2d.render.batch;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.g.geometry.Polar;

public final class QuadMeshBuilder extends MeshBuilder {

  /**
   * rotate() leaves its output in resultX and resultY, so each corner must be read right after its
   * own call, before the next call overwrites it.
   */
  private Polar rotation = Polar.INSTANCE;

  /**
   * Square root of two; SpriteDrawer uses it to set how far triangle corners sit from their
   * center.
   */
  static final float SQRT2 = 1.41421356f;

  public QuadMeshBuilder( final String name, final int vertexCapacity, final int indexCapacity ) {

    super(name, vertexCapacity, indexCapacity);
  }

  /**
   * Adds an unrotated quad for the region, placed at the region's offset and scaled by {@code scale}.
   *
   * @param x           anchor x
   * @param y           anchor y
   * @param z           depth
   * @param scale       size multiplier
   * @param region      texture region
   * @param tint        tint color
   * @param tintPercent tint amount
   */
  public final void addRotatedQuad( final float x, final float y, final float z, final float scale,
      final TextureRegion region, final Color tint, final float tintPercent ) {

    // Width takes region.scale but height does not: with scale 2, region.scale 0.5 and half
    // extents of 10 by 10, the quad is 20 wide and 40 tall.
    final float sx = region.scale * scale;

    // Indices are based on the current vertex count, so this must run before the four vertices are
    // added.
    addQuad();

    final float centerX = x + region.offsetX * sx;
    final float centerY = y + region.offsetY * scale;

    final float halfw = sx * region.halfWidth;
    final float halfh = scale * region.halfHeight;

    // Corners go bottom-left, bottom-right, top-right, top-left, matching addQuad's triangles
    // 0-1-2 and 0-2-3. v1 sits on the bottom edge and v0 on the top.
    addColoredVertex(centerX - halfw, centerY - halfh, z, region.u0, region.v1, tint, tintPercent);
    addColoredVertex(centerX + halfw, centerY - halfh, z, region.u1, region.v1, tint, tintPercent);
    addColoredVertex(centerX + halfw, centerY + halfh, z, region.u1, region.v0, tint, tintPercent);
    addColoredVertex(centerX - halfw, centerY + halfh, z, region.u0, region.v0, tint, tintPercent);
  }

  /**
   * Adds a quad for the region, its corners rotated by {@code angle} about (x, y).
   *
   * @param x           anchor x
   * @param y           anchor y
   * @param z           depth
   * @param scale       size multiplier
   * @param angle       rotation angle
   * @param region      texture region
   * @param tint        tint color
   * @param tintPercent tint amount
   */
  public final void addScaledQuad( final float x, final float y, final float z, final float scale, final float angle,
      final TextureRegion region, final Color tint, final float tintPercent ) {

    addQuad();

    final float sx = region.scale * scale;

    // Corners are built about the origin, rotated there, then moved by (x, y). The region offset
    // therefore turns with the angle, and the pivot is the anchor, not the quad center.
    final float centerX = region.offsetX * sx;
    final float centerY = region.offsetY * scale;

    final float halfw = sx * region.halfWidth;
    final float halfh = scale * region.halfHeight;

    final float x1 = centerX - halfw;
    final float x2 = centerX + halfw;
    final float y1 = centerY - halfh;
    final float y2 = centerY + halfh;

    rotation.rotate(x1, y1, angle);
    addColoredVertex(x + rotation.resultX, y + rotation.resultY, z, region.u0, region.v1, tint, tintPercent);

    rotation.rotate(x2, y1, angle);
    addColoredVertex(x + rotation.resultX, y + rotation.resultY, z, region.u1, region.v1, tint, tintPercent);

    rotation.rotate(x2, y2, angle);
    addColoredVertex(x + rotation.resultX, y + rotation.resultY, z, region.u1, region.v0, tint, tintPercent);

    rotation.rotate(x1, y2, angle);
    addColoredVertex(x + rotation.resultX, y + rotation.resultY, z, region.u0, region.v0, tint, tintPercent);
  }

  /**
   * Adds a triangle whose corners are the direction's offsets, scaled by {@code scale}, from the anchor.
   *
   * @param direction corner offsets
   * @param anchorX   anchor x
   * @param anchorY   anchor y
   * @param z         depth
   * @param scale     size multiplier
   * @param region    texture region
   * @param tint      tint color
   */
  public final void addTriangleAt( final Direction direction, final float anchorX, final float anchorY, final float z,
      final float scale, final TextureRegion region, final Color tint ) {

    // Tint amount is fixed at 1 here.
    addTriangle();

    addColoredVertex(anchorX + direction.x1 * scale, anchorY + direction.y1 * scale, z,
        region.u0, region.v1, tint, 1F);

    addColoredVertex(anchorX + direction.x2 * scale, anchorY + direction.y2 * scale, z,
        region.u1, region.v0, tint, 1F);

    addColoredVertex(anchorX + direction.x3 * scale, anchorY + direction.y3 * scale, z,
        region.u0, region.v0, tint, 1F);
  }

  /**
   * Adds a quad from four corner positions at one depth.
   *
   * @param x1     first corner x
   * @param y1     first corner y
   * @param x2     second corner x
   * @param y2     second corner y
   * @param x3     third corner x
   * @param y3     third corner y
   * @param x4     fourth corner x
   * @param y4     fourth corner y
   * @param z      depth
   * @param region texture region
   * @param tint   tint color
   */
  public final void addQuadCorners( final float x1, final float y1, final float x2, final float y2,
      final float x3, final float y3, final float x4, final float y4, final float z,
      final TextureRegion region, final Color tint ) {

    addQuad();

    addColoredVertex(x1, y1, z, region.u0, region.v1, tint, 1F);
    addColoredVertex(x2, y2, z, region.u1, region.v1, tint, 1F);
    addColoredVertex(x3, y3, z, region.u1, region.v0, tint, 1F);
    addColoredVertex(x4, y4, z, region.u0, region.v0, tint, 1F);
  }

  /**
   * Adds a quad from its center point and half extents.
   *
   * @param centerX   quad center x
   * @param centerY   quad center y
   * @param z         depth
   * @param halfW     half quad width
   * @param halfH     half quad height
   * @param region    texture region
   * @param tint      color for tint
   */
  public final void addCenteredRect( final float centerX, final float centerY, final float z, final float halfW,
      final float halfH, final TextureRegion region, final Color tint ) {

    // quad corners from center and half size
    final float left   = centerX - halfW;
    final float right  = centerX + halfW;
    final float bottom = centerY - halfH;
    final float top    = centerY + halfH;

    // Starts at the bottom-left corner and goes counter-clockwise, the same order the other quad
    // builders use.
    addQuadCorners(left, bottom, right, bottom,
        right, top, left, top, z, region, tint);
  }
}
