package com.talrilia.dunder2d.text.font;

// Field names match the keys of the JSON font assets
public class Glyph {
    public final char character;
    public final float[] coords;
    public final float hw;

    /**
     * This constructor always builds a space with half-width 0.5, whatever coords are given.
     */
    public Glyph(float[] coords) {
        this.character = ' ';
        this.hw = 0.5f;
        this.coords = coords;
    }
}
