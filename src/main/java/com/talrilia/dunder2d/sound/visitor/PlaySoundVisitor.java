/*
 * Binds one SoundEffect at construction and passes it to SoundManager.playOnce on every visit, so
 * the same effect plays each time the visitor is applied.
 */
package com.talrilia.dunder2d.sound.visitor;

import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.media.audio.SoundManager;

/**
 * Plays the given {@link SoundEffect} once when visited.
 */
public final class PlaySoundVisitor implements SoundVisitor {

    private final SoundEffect sound;

    public PlaySoundVisitor(SoundEffect sound) {
        this.sound = sound;
    }

    @Override
    public final void visit(SoundManager manager) {
        manager.playOnce(sound);
    }
}
