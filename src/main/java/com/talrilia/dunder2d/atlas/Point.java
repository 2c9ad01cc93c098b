/*
 * Plain float x and y pair, used by SpriteEntry as a sprite's position.
 */
package com.talrilia.dunder2d.atlas;

public final class Point {
    public float x;
    public float y;
}
