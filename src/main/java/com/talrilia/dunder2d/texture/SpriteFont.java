/*
 * Looks up sprites and glyphs from arrays built ahead of time. Plain sprites are indexed by
 * SpriteKey ordinal. Animation frames sit in one flat array, with each FrameKey's frames starting
 * at offsets[ordinal], which matches the layout SpriteLookup.buildFrameArray produces. Glyphs come
 * from the GlyphMap's 256-entry pages.
 */
package com.talrilia.dunder2d.texture;

import com.talrilia.dunder2d.text.font.Glyph;
import com.talrilia.dunder2d.text.font.GlyphMap;

public final class SpriteFont {

    private final TextureRegion[] handleSprites;
    private final int[] offsets;
    private final TextureRegion[] frameSprites;
    private final GlyphMap font;

    public final TextureRegion defaultSprite;

    public SpriteFont(TextureRegion[] handleSprites, int[] offsets,
                      TextureRegion[] frameSprites, GlyphMap font, TextureRegion defaultSprite) {

        this.handleSprites = handleSprites;
        this.offsets = offsets;
        this.frameSprites = frameSprites;
        this.font = font;
        this.defaultSprite = defaultSprite;
    }

    public final TextureRegion spriteFor(SpriteKey key) {
        return handleSprites[key.ordinal()];
    }

    public final TextureRegion getFrame(FrameKey key, int frame) {
        // With offsets {0, 4}, frame 2 of the key with ordinal 1 is slot 6.
        return frameSprites[offsets[key.ordinal()] + frame];
    }

    // characters without a glyph are replaced by the map's fallback character
    public final Glyph glyphFor(char c) {
        GlyphMap g = font;
        // The high byte picks the page and the low byte the slot. The loop only ends once a glyph
        // is found, so the fallback character must have one.
        for (;; c = g.fallbackCharacter)
            if (g.pages[c >> 8] != null && g.pages[c >> 8][c & 0xFF] != null)
                return g.pages[c >> 8][c & 0xFF];
    }

    public final float halfAdvance(char c, float fontSize) {
        Glyph g = glyphFor(c);
        // Adds 0.1 to the glyph's half-width before scaling: hw 0.4 at size 10 gives 5.
        return (g.hw + 0.1f) * fontSize;
    }

    public final float scaledWidth(float fontSize, SpriteKey key) {
        // The region's scale factor times the font size: scale 2 at size 10 gives 20.
        return fontSize * handleSprites[key.ordinal()].scale;
    }

    public final float scaledHeight(float fontSize, SpriteKey key) {
        TextureRegion s = handleSprites[key.ordinal()];
        // The drawn half-width: aspect times the trimmed share. Aspect 2, share 0.5 and fontSize 10 give 10.
        return fontSize * s.scale * s.halfWidth;
    }
}
