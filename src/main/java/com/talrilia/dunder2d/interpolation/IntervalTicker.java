/*
 * Timed task that, on each tick, applies the given SoundVisitor to the SoundManager it was built
 * with. It reports the same interval every time to whatever schedules it.
 */
package com.talrilia.dunder2d.interpolation;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.sound.visitor.SoundVisitor;

public final class IntervalTicker implements Timed {

    private final SoundManager sound;
    private final SoundVisitor updater;
    private final float interval;

    public IntervalTicker(final SoundManager sound, final SoundVisitor updater) {
        this.sound = sound;
        this.updater = updater;
        // Fixed at 0.1 whatever the sound manager; each tick applies updater to it once.
        interval = 0.1f;
    }

    @Override
    public final float getInterval() {
        return interval;
    }

    @Override
    public final void tick() {
        updater.visit(sound);
    }
}
