package com.talrilia.dunder2d.render.batch;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.FrameSequence;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.texture.TextureRegion;
import com.talrilia.dunder2d.g.drawing.Quad;

/**
 * Draws that take a frame mapping go to triangleBatch; tinted and plain-colored draws go to
 * spriteBatch.
 */
public final class SpriteDrawer {

  // batch sources

  public final SpriteFont atlas;
  public final FrameSequence regions;

  // frame associations

  public SpriteFrame frameScales;

  // mesh references

  public final QuadMeshBuilder shapeBatch;

  public final GeometryBatch triangleBatch;

  public final QuadMeshBuilder spriteBatch;

  /**
   * @param atlas          source of sprite mappings
   * @param regions        source of frame mappings
   * @param scales         frame scales by mapping index
   * @param shapeBatch     quad mesh builder
   * @param triangleBatch  geometry batch
   * @param spriteBatch    quad mesh builder used for sprites and shapes
   */
  public SpriteDrawer( final SpriteFont atlas, final FrameSequence regions, final SpriteFrame scales,
      final QuadMeshBuilder shapeBatch, final GeometryBatch triangleBatch, final QuadMeshBuilder spriteBatch ) {

    this.atlas = atlas;
    this.regions = regions;
    frameScales = scales;

    this.shapeBatch = shapeBatch;
    this.triangleBatch = triangleBatch;
    this.spriteBatch = spriteBatch;
  }

  /**
   * @param x         x position
   * @param y         y position
   * @param z         depth
   * @param key       sprite mapping enum
   * @param mapping   frame mapping index, starting at 1
   */
  public final void drawSprite( final float x, final float y, final float z, final SpriteKey key, final int mapping ) {

    // mapping is 1-based: mapping 1 reads values[0], and 0 throws ArrayIndexOutOfBoundsException.
    triangleBatch.addQuad(x, y, z,
        atlas.spriteFor(key), frameScales.values[mapping - 1]);
  }

  /**
   * Draws the sprite of the frame chosen by the depth.
   *
   * @param x         x position
   * @param y         y position
   * @param z         depth, also selects the frame
   * @param mapping   frame mapping index, starting at 1
   */
  public final void drawSpriteFrame( final float x, final float y, final float z, final int mapping ) {

    // The depth both places the quad and picks the frame, so changing z can change the sprite.
    triangleBatch.addQuad(x, y, z,
        atlas.spriteFor(regions.frameAt(z)),
        frameScales.values[mapping - 1]);
  }

  /**
   * Draws a triangle shape with the sprite of the frame chosen by the depth.
   *
   * @param direction corner offsets
   * @param x         x position
   * @param y         y position
   * @param z         depth, also selects the frame
   * @param mapping   frame mapping index, starting at 1
   */
  public final void drawSpriteShape( final Direction direction, final float x, final float y, final float z,
      final int mapping ) {

    // Picks the frame by depth as drawSpriteFrame does, but the corners come from the direction.
    triangleBatch.addCornerTriangle(direction, x, y, z,
        atlas.spriteFor(regions.frameAt(z)),
        frameScales.values[mapping - 1]);
  }

  /**
   * Draws a quad from four corners with the default sprite.
   *
   * @param x1     first corner x
   * @param y1     first corner y
   * @param x2     second corner x
   * @param y2     second corner y
   * @param x3     third corner x
   * @param y3     third corner y
   * @param x4     fourth corner x
   * @param y4     fourth corner y
   * @param mapping   frame mapping index, starting at 1
   */
  public final void drawQuad( final float x1, final float y1, final float x2, final float y2,
      final float x3, final float y3, final float x4, final float y4, final int mapping ) {

    triangleBatch.addQuadCorners(x1, y1, x2, y2, x3, y3, x4, y4, atlas.defaultSprite,
        frameScales.values[mapping - 1]);
  }

  /**
   * @param anchorX           bottom-left corner x
   * @param anchorY           bottom-left corner y
   * @param horizontalLength  width
   * @param verticalLength    height
   * @param mapping           frame mapping index, starting at 1
   */
  public final void drawRectangle( final float anchorX, final float anchorY, final float horizontalLength,
      final float verticalLength, final int mapping ) {

    // Corners go bottom-left, bottom-right, top-right, top-left from the anchor. A negative width
    // or height flips the winding.
    final TextureRegion sprite = atlas.defaultSprite;
    final float            frameScale  = frameScales.values[mapping - 1];

    final float right = anchorX + horizontalLength;
    final float top   = anchorY  + verticalLength;

    triangleBatch.addQuadCorners(
        anchorX, anchorY,
        right,   anchorY,
        right,   top,
        anchorX, top,
        sprite, frameScale);
  }

  /**
   * Draws the sprite untinted.
   *
   * @param cx     x position
   * @param cy     y position
   * @param z      depth
   * @param scale  size multiplier
   * @param key    key of attached sprite
   */
  public final void drawRegion( final float cx, final float cy, final float z, final float scale, final SpriteKey key ) {

    // Tint amount 0; defaultColor only fills the color slots.
    spriteBatch.addRotatedQuad(cx, cy, z, scale, atlas.spriteFor(key), defaultColor, 0F);
  }

  public final void drawTintedRegion( final float cx, final float cy, final float z, final float scale,
      final SpriteKey key, final Color tint ) {

    spriteBatch.addRotatedQuad(cx, cy, z, scale, atlas.spriteFor(key), tint, 1F);
  }

  /**
   * @param cx     x position
   * @param cy     y position
   * @param z      depth
   * @param scale  size multiplier
   * @param key    key of attached sprite
   * @param tint   tint color
   * @param tintPercent tint amount
   */
  public final void drawScaledRegion( final float cx, final float cy, final float z, final float scale,
      final SpriteKey key, final Color tint, final float tintPercent ) {

    spriteBatch.addRotatedQuad(cx, cy, z, scale, atlas.spriteFor(key), tint, tintPercent);
  }

  public final void drawRotatedRegion( final float cx, final float cy, final float z, final float scale,
      final SpriteKey key, final Color tint ) {

    // mirrored horizontally: x offset negated and u coordinates swapped
    final TextureRegion region = atlas.spriteFor(key);

    final float sx = region.scale * scale;

    // The x offset is subtracted, not added, so placement mirrors along with the swapped u
    // coordinates. y is handled as in addRotatedQuad.
    final float centerX = cx - region.offsetX * sx;
    final float centerY = cy + region.offsetY * scale;

    final float halfw = sx * region.halfWidth;
    final float halfh = scale * region.halfHeight;

    final float u1 = region.u0;
    final float u2 = region.u1;

    final float v1 = region.v0;
    final float v2 = region.v1;

    // Must come before the vertices, since its indices start at the current vertex count.
    spriteBatch.addQuad();
    // The left corners take region.u1 and the right ones region.u0, which flips the image left to
    // right.
    spriteBatch.addColoredVertex(centerX - halfw, centerY - halfh, z, u2, v2, tint, 1F);

    spriteBatch.addColoredVertex(centerX + halfw, centerY - halfh, z, u1, v2, tint, 1F);

    spriteBatch.addColoredVertex(centerX + halfw, centerY + halfh, z, u1, v1, tint, 1F);

    spriteBatch.addColoredVertex(centerX - halfw, centerY + halfh, z, u2, v1, tint, 1F);
  }

  /**
   * Draws the sprite untinted, rotated by {@code angle}.
   *
   * @param scaleX x position
   * @param scaleY y position
   * @param z      depth
   * @param dim    size multiplier
   * @param angle  rotation angle
   * @param key    key of attached sprite
   */
  public final void drawRegionAt( final float scaleX, final float scaleY, final float z, final float dim,
      final float angle, final SpriteKey key ) {

    // Rotation pivots at (scaleX, scaleY), the anchor, not the quad center.
    spriteBatch.addScaledQuad(scaleX, scaleY, z, dim, angle, atlas.spriteFor(key), defaultColor, 0F);
  }

  /**
   * Draws the sprite tinted, rotated by {@code angle}.
   *
   * @param scaleX x position
   * @param scaleY y position
   * @param z      depth
   * @param dim    size multiplier
   * @param angle  rotation angle
   * @param key    key of attached sprite
   * @param tint   tint color
   * @param tintPercent tint amount
   */
  public final void drawRegionAtScaled( final float scaleX, final float scaleY, final float z, final float dim,
      final float angle, final SpriteKey key, final Color tint, final float tintPercent ) {

    spriteBatch.addScaledQuad(scaleX, scaleY, z, dim, angle, atlas.spriteFor(key), tint, tintPercent);
  }

  /**
   * Draws the sprite of the frame chosen by the scale.
   *
   * @param cx      x position
   * @param cy      y position
   * @param z       depth
   * @param scale   size multiplier, also selects the frame
   * @param tint    tint color
   */
  public final void drawTinted( final float cx, final float cy, final float z, final float scale, final Color tint ) {
    // scale both sizes the quad and picks the frame.
    spriteBatch.addRotatedQuad(cx, cy, z, scale, atlas.spriteFor(regions.frameAt(scale)), tint, 1F);
  }

  /**
   * Draws a triangle shape with the sprite of the frame chosen by the scale.
   *
   * @param direction corner offsets
   * @param cx     anchor x
   * @param cy     anchor y
   * @param z      depth
   * @param scale  size multiplier, also selects the frame
   * @param tint   tint color
   */
  public final void drawShapeTinted( final Direction direction, final float cx, final float cy, final float z,
      final float scale, final Color tint ) {

    // scale selects the frame and also multiplies the direction's corner offsets.
    spriteBatch.addTriangleAt(direction, cx, cy, z, scale,
        atlas.spriteFor(regions.frameAt(scale)), tint);
  }

  /**
   * Draws a triangle oriented by the direction vector, with the sprite of the frame chosen by the scale.
   *
   * @param dirX   x direction
   * @param dirY   y direction
   * @param cx     center x
   * @param cy     center y
   * @param z      depth
   * @param scale  size multiplier, also selects the frame
   * @param tint   tint color
   */
  public final void drawRotatedQuad( final float dirX, final float dirY, final float cx, final float cy,
      final float z, final float scale, final Color tint ) {

    // Corners sit SQRT2 * scale from the center: two on the line perpendicular to the direction,
    // one along it. Direction (0, 1), scale 2 and center (0, 0) give about (-2.83, 0), (2.83, 0)
    // and (0, 2.83). Distances grow with the direction's length, so pass a unit vector to keep
    // that size.
    final TextureRegion region = atlas.spriteFor(regions.frameAt(scale));

    spriteBatch.addTriangle();
    spriteBatch.addColoredVertex(cx + QuadMeshBuilder.SQRT2 * scale * -dirY, cy + QuadMeshBuilder.SQRT2 * scale * dirX, z, region.u0, region.v1, tint, 1F);
    spriteBatch.addColoredVertex(cx + QuadMeshBuilder.SQRT2 * scale * dirY, cy + QuadMeshBuilder.SQRT2 * scale * -dirX, z, region.u1, region.v0, tint, 1F);
    spriteBatch.addColoredVertex(cx + QuadMeshBuilder.SQRT2 * scale * dirX, cy + QuadMeshBuilder.SQRT2 * scale * dirY, z, region.u0, region.v0, tint, 1F);
  }

  /**
   * Draws a square of side {@code radius}, offset from the center by the quadrant, textured with the matching
   * part of the sprite of the frame chosen by the radius.
   *
   * @param quadrant offset in units of the side
   * @param cx     center x
   * @param cy     center y
   * @param z      depth
   * @param radius square side, also selects the frame
   * @param tint   tint color
   */
  public final void drawTexturedPolygon( final Quadrant quadrant, final float cx, final float cy,
      final float z, final float radius, final Color tint ) {

    final TextureRegion region = atlas.spriteFor(regions.frameAt(radius));

    // With u and v both spanning 0 to 1, halfU and both centers are 0.5. Quadrant (-1, -1) then
    // gives a square from (cx - radius, cy - radius) textured from (0, 0) to (0.5, 0.5). Quadrant
    // (0, 0) gives the square at (cx, cy) textured from (0.5, 0.5) to (1, 1).
    final float halfU = (region.u1 - region.u0) / 2f, centerU = (region.u0 + region.u1) / 2f, centerV = (region.v0 + region.v1) / 2f;
    final float halfV = (region.v1 - region.v0) / 2f;

    final float x = cx + quadrant.xOffset * radius, y = cy + quadrant.yOffset * radius;

    final float u = quadrant.xOffset * halfU + centerU, v = centerV + quadrant.yOffset * halfV;

    spriteBatch.addQuad();
    spriteBatch.addColoredVertex(x, y, z, u, v, tint, 1F);
    spriteBatch.addColoredVertex(x + radius, y, z, u + halfU, v, tint, 1F);
    spriteBatch.addColoredVertex(x + radius, y + radius, z, u + halfU, v + halfV, tint, 1F);
    spriteBatch.addColoredVertex(x, y + radius, z, u, v + halfV, tint, 1F);
  }

  /**
   * Draws a triangle from three points at one depth with the default sprite.
   *
   * @param x1  first point x
   * @param y1  first point y
   * @param x2  second point x
   * @param y2  second point y
   * @param x3  third point x
   * @param y3  third point y
   * @param z   depth
   * @param color tint color
   */
  public final void drawTriangle( final float x1, final float y1, final float x2, final float y2, final float x3,
      final float y3, final float z, final Color color ) {

    final TextureRegion region = atlas.defaultSprite;
    // addTriangle takes the next three vertices, so it must precede them.
    spriteBatch.addTriangle();
    spriteBatch.addColoredVertex(x1, y1, z, region.u0, region.v1, color, 1F);
    spriteBatch.addColoredVertex(x2, y2, z, region.u1, region.v0, color, 1F);
    spriteBatch.addColoredVertex(x3, y3, z, region.u1, region.v0, color, 1F);
  }

  /**
   * Draw quad at center point
   * X and Y dimensions are half extents, not edge lengths
   *
   * @param cx    center x
   * @param cy    center y
   * @param z     depth
   * @param dimX  x half-dimension
   * @param dimY  y half-dimension
   * @param color tint color
   */
  public final void drawQuadAt( final float cx, final float cy, final float z, final float dimX, final float dimY,
      final Color color ) {

    // dimX and dimY are half extents: 2 and 1 give a quad 4 wide and 2 tall.
    spriteBatch.addCenteredRect(cx, cy, z, dimX, dimY,
        atlas.defaultSprite, color);
  }

  /**
   * Draw axis-aligned quad between two opposite corners
   *
   * @param x1   first corner x
   * @param y1   first corner y
   * @param x3   opposite corner x
   * @param y3   opposite corner y
   * @param z   depth
   * @param color tint color
   */
  public final void drawRectCorners( final float x1, final float y1, final float x3, final float y3, final float z,
      final Color color ) {

    // Winding follows the signs of x3 - x1 and y3 - y1. It flips when exactly one of them is
    // negative.
    spriteBatch.addQuadCorners(x1, y1, x3, y1,
        x3, y3, x1, y3, z, atlas.defaultSprite, color);
  }

  /**
   * Draw quad extending right and up from the anchor point
   *
   * @param anchorX          anchor x
   * @param anchorY          anchor y
   * @param horizontalLength width
   * @param verticalLength   height
   * @param z                depth
   * @param color            tint color
   */
  public final void drawRectFromSize( final float anchorX, final float anchorY, final float horizontalLength,
      final float verticalLength, final float z, final Color color ) {

    spriteBatch.addQuadCorners(anchorX, anchorY, anchorX + horizontalLength, anchorY,
        anchorX + horizontalLength, anchorY + verticalLength, anchorX, anchorY + verticalLength,
        z, atlas.defaultSprite, color);
  }

  /**
   * Draw quad extending left and up from the anchor point
   *
   * @param anchorX          anchor x
   * @param anchorY          anchor y
   * @param horizontalLength width
   * @param verticalLength   height
   * @param z                depth
   * @param color            tint color
   */
  public final void drawRectFromRight( final float anchorX, final float anchorY, final float horizontalLength,
      final float verticalLength, final float z, final Color color ) {

    // Spans anchorX - horizontalLength to anchorX, so the anchor is the bottom-right corner.
    spriteBatch.addQuadCorners(anchorX - horizontalLength, anchorY, anchorX, anchorY,
        anchorX, anchorY + verticalLength, anchorX - horizontalLength, anchorY + verticalLength,
        z, atlas.defaultSprite, color);
  }

  /**
   * Draw quad from given points at given depth
   *
   * @param x1 first corner x
   * @param y1 first corner y
   * @param x2 second corner x
   * @param y2 second corner y
   * @param x3 third corner x
   * @param y3 third corner y
   * @param x4 fourth corner x
   * @param y4 fourth corner y
   * @param z  depth
   * @param color tint color
   */
  public final void drawQuadWithColor( final float x1, final float y1, final float x2, final float y2, final float x3,
      final float y3, final float x4, final float y4, final float z, final Color color ) {

    spriteBatch.addQuadCorners(x1, y1, x2, y2,
        x3, y3, x4, y4, z, atlas.defaultSprite, color);
  }

  /**
   * Draw quad with one depth on the first and last corners and another on the middle two
   *
   * @param corners quad corners
   * @param z1      depth of first and last corner
   * @param z2      depth of second and third corner
   * @param color   tint color
   */
  public final void drawQuadShape( final Quad corners, final float z1, final float z2, final Color color ) {

    // The corner order top-left, top-right, bottom-right, bottom-left puts z1 on the left edge and
    // z2 on the right edge.
    final TextureRegion region = atlas.defaultSprite;

    spriteBatch.addQuad();
    spriteBatch.addColoredVertex(corners.topLeft.getX(), corners.topLeft.getY(), z1, region.u0, region.v1, color, 1F);
    spriteBatch.addColoredVertex(corners.topRight.getX(), corners.topRight.getY(), z2, region.u1, region.v0, color, 1F);
    spriteBatch.addColoredVertex(corners.bottomRight.getX(), corners.bottomRight.getY(), z2, region.u1, region.v0, color, 1F);
    spriteBatch.addColoredVertex(corners.bottomLeft.getX(), corners.bottomLeft.getY(), z1, region.u0, region.v0, color, 1F);
  }

  /**
   * Color used by the untinted draws, which pass tint amount 0.
   */
  public static final Color defaultColor = Color.BLUE;
}
