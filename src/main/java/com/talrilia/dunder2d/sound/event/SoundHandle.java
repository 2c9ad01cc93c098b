package com.talrilia.dunder2d.sound.event;

/**
 * Refers to a stream of sound by its handle id.
 */
public final class SoundHandle implements SoundItem {
    /**
     * Final, so the handle id cannot change once constructed.
     */
    public final int handleId;

    public SoundHandle(int handleId) {
        this.handleId = handleId;
    }
}
