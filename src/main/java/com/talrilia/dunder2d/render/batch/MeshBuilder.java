/*
 * Builds an interleaved float vertex array and a short index array for batched drawing, doubling
 * either array when the next write would not fit. A vertex takes 5 floats (x, y, z, u, v) or 10
 * floats (adding red, green, blue, alpha and tint amount). addTriangle and addQuad number their
 * indices from the current vertexCount, so they must be called before that shape's vertices are
 * added.
 */
package com.talrilia.dunder2d.render.batch;

import com.talrilia.dunder2d.k.color.Color;

public class MeshBuilder {

  private final String name;

  private int capacityHint;

  private int sizeHint;

  /**
   * index of next empty float element of vertices
   */
  private int floatCount;

  /**
   * number of indices added
   */
  int indexCount;

  /**
   * number of vertices added
   */
  private short vertexCount;

  float[] vertices;

  short[] indices;

  MeshBuilder( final String name, final int vertexCapacity, final int indexCapacity ) {

    this.name = name;

    vertices = new float[vertexCapacity];
    indices = new short[indexCapacity];

    capacityHint = sizeHint = 0;

    clear();
  }

  /**
   * Only the counters reset; the arrays keep their size and old contents, which later adds
   * overwrite.
   */
  final void clear() {

    // reset for re-use
    floatCount = vertexCount = (short)( indexCount = 0 );
  }

  public final void addVertex( final float x, final float y, final float z, final float u, final float v ) {

    // 3 for x/y/z, 2 for u/v
    while ( floatCount + 5 > vertices.length ) {

      growVertices();
    }

    vertices[floatCount++] = x;
    vertices[floatCount++] = y;
    vertices[floatCount++] = z;
    vertices[floatCount++] = u;
    vertices[floatCount++] = v;

    vertexCount++;
  }

  public final void addColoredVertex( final float x, final float y, final float z, final float u, final float v,
      final Color tint, final float tintPercent ) {

    // 3 for x/y/z, 2 for u/v, 4 for red/green/blue/alpha, 1 for t
    while ( floatCount + 10 > vertices.length ) {

      growVertices();
    }

    vertices[floatCount++] = x;
    vertices[floatCount++] = y;
    vertices[floatCount++] = z;
    vertices[floatCount++] = u;
    vertices[floatCount++] = v;
    vertices[floatCount++] = tint.red;
    vertices[floatCount++] = tint.green;
    vertices[floatCount++] = tint.blue;
    vertices[floatCount++] = tint.alpha;
    vertices[floatCount++] = tintPercent;

    vertexCount++;
  }

  public final void addTriangle() {

    while ( indexCount + 3 > indices.length ) {

      growIndices();
    }

    // Indices point at the next vertices to be added: with vertexCount 4 this writes 4, 5, 6.
    indices[indexCount++] = vertexCount;
    indices[indexCount++] = (short)( vertexCount + 1 );
    indices[indexCount++] = (short)( vertexCount + 2 );
  }

  public final void addQuad() {

    while ( indexCount + 6 > indices.length ) {

      growIndices();
    }

    // first triangle
    indices[indexCount++] = vertexCount;
    indices[indexCount++] = (short)( vertexCount + 1 );
    indices[indexCount++] = (short)( vertexCount + 2 );

    // second triangle
    indices[indexCount++] = vertexCount;
    indices[indexCount++] = (short)( vertexCount + 2 );
    indices[indexCount++] = (short)( vertexCount + 3 );
  }

  private void growVertices() {

    // Doubling: a 10-float array becomes 20, so one more 10-float vertex fits.
    final int size   = vertices.length * 2;
    final float[] copy = vertices;

    vertices = new float[size];

    // Only the filled prefix up to floatCount is copied; unused tail slots stay zero.
    System.arraycopy(copy, 0, vertices, 0, floatCount);
  }

  private void growIndices() {

    final int size      = indices.length * 2;
    final short[] copy = indices;

    indices = new short[size];

    System.arraycopy(copy, 0, indices, 0, indexCount);
  }
}
