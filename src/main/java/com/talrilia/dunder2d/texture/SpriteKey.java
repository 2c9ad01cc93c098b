/*
 * Names a sprite. Its ordinal indexes the arrays built by SpriteLookup and read by SpriteFont.
 */
package com.talrilia.dunder2d.texture;

public interface SpriteKey {
    String name();
    int ordinal();
}
