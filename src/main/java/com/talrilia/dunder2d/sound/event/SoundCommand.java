package com.talrilia.dunder2d.sound.event;

/**
 * Commands for the {@link com.talrilia.dunder2d.media.audio.SoundThread}.
 */
public enum SoundCommand implements SoundItem {
    /**
     * Enum constants carry no payload, so each command is one shared instance.
     */
    STOP_ALL_LOOPING, // all looping sounds are stopped
    MUTE,             // all sounds are muted
    UNMUTE,           // all sounds are unmuted
    ON_DESTROY,
}
