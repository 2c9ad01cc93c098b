/*
 * Names a texture. TextureRegistry.findHandle matches file paths against name().
 */
package com.talrilia.dunder2d.texture;

public interface TextureKey {
    String name();
    int ordinal();
}
