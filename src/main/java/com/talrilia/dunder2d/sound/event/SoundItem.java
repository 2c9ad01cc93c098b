package com.talrilia.dunder2d.sound.event;

/**
 * Event data sent to the {@link com.talrilia.dunder2d.media.audio.SoundThread}.
 * See also: {@link PlaySound}, {@link SoundCommand}, {@link SoundHandle}
 */
public interface SoundItem {
}
