/*
 * Builds one GlyphMap from comma-separated font names by reading each name's JSON array of Glyph
 * objects from the assets under text/ with Gson. Fonts are read in list order into the same map.
 */
package com.talrilia.dunder2d.text.font;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public final class FontLoader {
    private static final String TEXT_DIR = "text" + File.separator;

    private final Context context;
    private final Gson gson;

    public FontLoader(Context context) {
        this.context = context;
        this.gson = new GsonBuilder().create();
    }

    public final GlyphMap load(String fontNames) {
        GlyphMap map = new GlyphMap();
        // Names are not trimmed, so "a, b" looks for " b.json" with a leading space.
        for (String font : fontNames.split(",")) {
            // Load glyph characters and coordinates
            BufferedReader reader = null;
            String fontFileName = "";
            try {
                fontFileName = TEXT_DIR + font + ".json";
                reader = new BufferedReader(new InputStreamReader(
                        this.context.getAssets().open(fontFileName), "UTF-8"));
                // Each glyph is stored under its character, so a later font replaces an earlier
                // font's glyph for the same character.
                for (Glyph glyph : this.gson.fromJson(reader, Glyph[].class))
                    map.put(glyph.character, glyph);
            } catch (IOException e) {
                // A missing or unreadable asset becomes a RuntimeException whose message is the
                // asset path, and the partly filled map is not returned.
                throw new RuntimeException(fontFileName, e);
            } finally {
                // The reader is closed whether or not parsing succeeded, and failures on close are
                // ignored.
                if (reader != null)
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
            }
        }
        return map;
    }
}
