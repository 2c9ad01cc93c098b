/*
 * Describes one texture resolution: its size, which also names its asset folder, and the scale
 * applied to sprite sizes.
 */
package com.talrilia.dunder2d.texture;

import java.io.File;

public final class TextureSet {

    public final int size;
    public final float scale;

    public TextureSet(int size, float scale) {
        this.size = size;
        this.scale = scale;
    }

    public final String pathPrefix() {
        // Size 1024 gives "graphics/1024/" where the separator is "/".
        return "graphics" + File.separator + size + File.separator;
    }

    @Override public final String toString() {
        return "TextureSet{" +
                "size=" + size +
                ", scale=" + scale +
                '}';
    }
}
