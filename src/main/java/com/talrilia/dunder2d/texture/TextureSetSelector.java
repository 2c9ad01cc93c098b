/*
 * Chooses a TextureSet by the device's maximum memory. The Builder collects SizeRules and hands
 * its own list to the selector. select then walks the rules in insertion order and returns the set
 * of the first rule whose threshold exceeds the memory. If no rule matches, it returns the default
 * set of size 2048 at scale 1.
 */
package com.talrilia.dunder2d.texture;

import java.util.ArrayList;
import java.util.List;

import com.talrilia.dunder2d.diagnostics.MemoryInfo;

public final class TextureSetSelector {

    public static final class Builder {

        public final TextureSet defaultTextureSet = new TextureSet(2048, 1.0f);
        public final MemoryInfo scaleSource;
        public final List<SizeRule> rules;

        public Builder(MemoryInfo scaleSource) {
            this.scaleSource = scaleSource;
            // build passes this same list to the selector, so rules added after build still take
            // effect.
            this.rules = new ArrayList<>();
        }

        public final TextureSetSelector build() {
            return new TextureSetSelector(defaultTextureSet, scaleSource, rules);
        }
    }

    private final TextureSet defaultTextureSet;
    private final MemoryInfo scaleSource;
    private final List<SizeRule> rules;

    private TextureSetSelector(TextureSet defaultTextureSet, MemoryInfo scaleSource,
                              List<SizeRule> rules) {

        this.defaultTextureSet = defaultTextureSet;
        this.scaleSource = scaleSource;
        this.rules = rules;
    }

    public final TextureSet select() {
        double memory = scaleSource.getMaxMemoryMb();
        for (int i = 0; i < rules.size(); i++) {
            SizeRule rule = rules.get(i);
            // The first match wins, so rule order matters: 64 MB against a threshold of 90 returns
            // that rule's set, while 128 MB falls through to the default.
            if (memory < rule.threshold)
                return rule.textureSet;
        }

        return defaultTextureSet;
    }
}
