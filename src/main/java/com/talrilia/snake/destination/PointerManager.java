package com.talrilia.snake.destination;

import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.util2.Layout;
import com.talrilia.snake.entity.ChainBody;

/** Manages the pointers and the queue of active ones. */
public final class PointerManager {
    public final PointerState[] pointers;
    /** Contains pointers which are not at their default location. */
    private final PointerState[] queue;
    private final float radius;
    private final float spacing;
    /** Difference in Y between queued pointers. */
    private final float step;
    private final SoundManager effectPlayer;
    /** Number of pointers waiting in the queue. */
    private int queueSize;
    private boolean tracking;

    public PointerManager(PointerState[] pointers, float radius,
                          float spacing, SoundManager effectPlayer) {
        this.pointers = pointers;
        // Room for five queued pointers.
        queue = new PointerState[5];
        this.radius = radius;
        this.spacing = spacing;
        this.step = 0.29999998F;
        this.effectPlayer = effectPlayer;
        queueSize = 0;
        tracking = true;
    }

    public final Accumulator getPointerPosition(PowerupType type) {
        return findPointer(type).accumulator;
    }

    /**
     * Returns the first pointer with that item and throws if none matches.
     */
    private PointerState findPointer(PowerupType type) {
        for (int i = 0; i < pointers.length; i++) {
            if (pointers[i].item == type) {
                return pointers[i];
            }
        }
        throw new IllegalArgumentException("No match found: " + type);
    }

    /** Update pointers and their attached motion tweens
     * as well as their effect entities.
     */
    public final void updatePointers(float delta) {
        // An anchored fill follows progress directly. Any other fill runs its own animation.
        for (int i = 0; i < pointers.length; i++) {
            PointerState pointer = pointers[i];
            SegmentMover mover = pointer.mover;
            mover.update(delta);
            ChainNode state = mover.state2;
            if (state.stage == ChainNode.Stage.ANCHORED) {
                state.fill.actor.current = state.progress(0);
            } else {
                state.fill.tick(delta);
            }
            pointer.effect.invoke();
            pointer.effect.update(delta);
        }
    }

    /** Plays the lost sound when a queued powerup's progress drops to its threshold. */
    public final void checkLostSounds() {
        // Plays a sound once when progress crosses from above the threshold to at or below it
        // since the last snapshotProgress. This relies on the snapshot being taken after this
        // check. Once clearQueue has run, no sound plays again. A missing effect throws only when
        // a crossing happens.
        for (int i = 0; i < queueSize; i++) {
            PointerState pointer = queue[i];
            if (tracking) {
                float lostSoundTime =
                        pointer.item.lostSoundTime;
                boolean foundLost =
                        pointer.lastProgress > lostSoundTime
                                && pointer.getProgress() <= lostSoundTime;
                if (foundLost) {
                    PowerupType item = pointer.item;
                    if (item.powerupLostEffect == null) {
                        throw new UnsupportedOperationException("Lost effect missing for: " + item.name());
                    }
                    effectPlayer.playOnce(
                            item.powerupLostEffect);
                }
            }
        }
    }

    /** Removes expired pointers.
     * 
     * @return whether any pointer was removed.
     */
    public final boolean removeExpired() {
        boolean recentlyRemoved = false;
        // From last to first, find and remove expired pointers.
        for (int i = queueSize - 1; i >= 0; i--) {
            PointerState pointer = queue[i];
            // Has it just run out?
            if (pointer.getProgress() == 0 && pointer.lastProgress > 0) {
                // Many pointers could be removed at once.
                recentlyRemoved = true;
                pointer.retire(radius - spacing);
                // Close the gap in the queue.
                queueSize--;
                for (int j = i; j < queueSize; j++) {
                    queue[j] = queue[j + 1];
                }
            }
        }
        return recentlyRemoved;
    }

    /** Lay out pointer queue. */
    public final void layoutQueue() {
        float offset = queueOffset();
        for (int i = 0; i < queueSize; i++) {
            float initialY = i * step + offset;
            PointerState ph = queue[i];
            ph.mover.moveTo(spacing, initialY);
        }
    }

    /** Set last progress to current progress. */
    public final void snapshotProgress() {
        // Covers every pointer, queued or not.
        for (int i = 0; i < pointers.length; i++) {
            PointerState potion = pointers[i];
            potion.lastProgress = potion.getProgress();
        }
    }

    /**
     * Increment by amount, based on type of the provided chain body.
     */
    public final void enqueue(ChainBody body, float amount) {
        // Adds the amount and restarts the fill from its shown value. For example, from 0.2 to 0.8
        // starts the animation at 0.25 of the target.
        final PointerState pointer = findPointer(body.shared);
        pointer.accumulator.add(amount);
        ChainNode state = pointer.mover.state2;
        float from = state.fill.actor.current;
        float to = state.progress(-0.5f);
        state.fill.actor.setTarget(to);
        // Set animation to resume where left off.
        state.fill.start(Interpolation.sineOutFrom,
                from / to, 0.5f);
        ((CallbackScaling) state.fill.scaling).setCompletionListener(state);
        // A zero update applies the start value at once.
        state.fill.scaling.update(0);
        state.stage = ChainNode.Stage.DETACHED;
        pointer.effect.glide(body.getPosition(), pointer.mover.getPosition(), pointer);
        ActivityState status =
                pointer.state;
        // Only activate if not currently active.
        if (status.active == false) {
            int index = queueSize;
            queue[index] = pointer;
            queueSize++;
            // queueOffset already counts the new entry. An idle pointer starts at x = radius in
            // its slot, then layoutQueue moves it to spacing.
            if (pointer.state == ActivityState.INACTIVE_IMMOBILE) {
                float y = queueOffset() + index * step;
                pointer.mover.getPosition().setPosition(radius, y);
            }
            // A pointer still moving out turns back as ACTIVE_REACHED from where it is.
            if (pointer.state == ActivityState.INACTIVE_IMMOBILE) {
                // Move to ACTIVE_UNREACHED
                pointer.setState(ActivityState.ACTIVE_UNREACHED);
            } else if (pointer.state == ActivityState.INACTIVE_MOVING_OUT) {
                // Reverse to ACTIVE_REACHED
                pointer.setState(ActivityState.ACTIVE_REACHED);
            }
            // Always update the whole queue.
            layoutQueue();
        }
    }

    /** Offset that centers the queue. */
    private float queueOffset() {
        return Layout.centerOffset(step, queueSize);
    }

    /** Removes all pointers. */
    public final void clearQueue() {
        // Nothing sets tracking back to true, so lost sounds stay off from here on.
        tracking = false;
        // Remove all pointers.
        for (int i = 0; i < queueSize; i++) {
            PointerState pointer = queue[i];
            pointer.retire(radius - spacing);
        }
        queueSize = 0;
    }
}
