/*
 * Picks one stream of a multi-stream effect on each visit and queues a one-shot PlaySound command
 * on the manager's effects thread rather than playing it directly.
 */
package com.talrilia.dunder2d.sound.visitor;

import com.talrilia.dunder2d.g.indexing.Indexer;
import com.talrilia.dunder2d.media.audio.MultiSoundEffect;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.sound.event.PlaySound;

/**
 * Plays one stream of a {@link MultiSoundEffect}, chosen by an {@link Indexer}.
 */
public final class TimedPlaybackVisitor implements SoundVisitor {
    private final MultiSoundEffect kind;
    private final Indexer timing;

    public TimedPlaybackVisitor(MultiSoundEffect kind, Indexer timingIndexer) {
        this.kind = kind;
        this.timing = timingIndexer;
    }

    @Override
    public final void visit(SoundManager manager) {
        // The indexer chooses among the effect's getCount() streams, and the per-kind offset turns
        // that local choice into a global stream index; for example, offset 10 plus choice 2 gives
        // stream 12.
        int index = timing.next(kind.getCount()) + manager.effectsThread.streamOffsets[kind.ordinal()];
        manager.effectsThread.commands.add(new PlaySound(PlaySound.PlayMode.ONCE, index, kind.getVolume(), kind.getPriority()));
    }
}
