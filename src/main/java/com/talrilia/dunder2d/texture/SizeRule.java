/*
 * Pairs a TextureSet with a fixed threshold of 90 that TextureSetSelector compares memory against.
 */
package com.talrilia.dunder2d.texture;

public final class SizeRule {

    final double threshold = 90f;
    final TextureSet textureSet;

    public SizeRule(TextureSet textureSet) {
        this.textureSet = textureSet;
    }

}
