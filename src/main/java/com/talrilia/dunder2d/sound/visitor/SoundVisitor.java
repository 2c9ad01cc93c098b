package com.talrilia.dunder2d.sound.visitor;

import com.talrilia.dunder2d.media.audio.SoundManager;

/**
 * Triggers sound effects through the {@link SoundManager} when visited.
 * <br>The standard version is: {@link PlaySoundVisitor}.
 */
public interface SoundVisitor {

    /**
     * Called with the manager each time the sound should be triggered.
     */
    void visit(SoundManager manager);
}
