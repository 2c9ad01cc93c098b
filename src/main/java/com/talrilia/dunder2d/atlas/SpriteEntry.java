/*
 * One named sprite of an Atlas, with its position, source size and trimmed margin.
 */
package com.talrilia.dunder2d.atlas;

public final class SpriteEntry {
    public String name;

    public Point position;
    public Size source;
    public Margin trimmed;
}
