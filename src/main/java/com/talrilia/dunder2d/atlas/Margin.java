/*
 * Plain float rectangle, used by SpriteEntry as a sprite's trimmed area.
 */
package com.talrilia.dunder2d.atlas;

public final class Margin {
    public float x;
    public float y;
    public float w;
    public float h;
}
