/*
 * Plain float height and width, used by SpriteEntry as a sprite's source size.
 */
package com.talrilia.dunder2d.atlas;

public final class Size {
    public float h;
    public float w;
}
