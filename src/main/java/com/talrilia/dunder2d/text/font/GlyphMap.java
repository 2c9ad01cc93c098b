/*
 * A two-level table: the high byte of a char picks a 256-slot page, created on first use, and the
 * low byte picks the slot, so 'A' (0x41) sits in page 0, slot 0x41.
 */
package com.talrilia.dunder2d.text.font;

public final class GlyphMap {
    public Glyph[][] pages = new Glyph[0x100][];

    public final char fallbackCharacter = '?';

    public GlyphMap() {
        // Space is preset with an empty coordinate array, so it is present even when no font
        // defines it.
        this.put(' ', new Glyph(new float[0]));
    }

    public final void put(char character, Glyph glyph) {
        int page = character >> 8;
        int index = character & 0xFF;
        if (this.pages[page] == null)
            this.pages[page] = new Glyph[0x100];
        this.pages[page][index] = glyph;
    }
}
