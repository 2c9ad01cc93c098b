package com.talrilia.dunder2d.texture;

/**
 * Frames are named name()_0 to name()_(frameCount-1). ordinal() selects this key's offset.
 */
public interface FrameKey {
    String name();
    int ordinal();
    int frameCount();
}
