package com.talrilia.dunder2d.sound.event;

/**
 * Orders the {@link com.talrilia.dunder2d.media.audio.SoundThread} to play a sound effect.
 */
public final class PlaySound implements SoundItem {

    public enum PlayMode {
        ONCE,    // play once
        LOOPING, // loop sound
    }

    public final PlayMode mode;
    /**
     * Index into the sound thread's stream list; TimedPlaybackVisitor adds the effect's stream
     * offset before storing it here.
     */
    public final int index;  // index of stream
    public final float delay;
    public final int layer;

    public PlaySound(PlayMode mode, int index, float delay, int layer) {
        this.mode = mode;
        this.index = index;
        this.delay = delay;
        this.layer = layer;
    }
}
