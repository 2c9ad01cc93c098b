/*
 * Plays sounds through a SoundPool, translating a sound index into the pool's sound id. It also
 * remembers the stream id of each running loop so that loop can be stopped later. The muted flag
 * blocks new playback but leaves loops that are already running alone.
 */
package com.talrilia.dunder2d.media.audio;

import android.media.SoundPool;

final class SoundPoolOutput implements SoundOutput {

  // stream ids of the playing loops, 0 when not playing
  private final int[] streamIds;

  // sound ids returned by the pool when loading
  private final int[] soundIds;

  private boolean    muted;
  private SoundPool  pool;

  SoundPoolOutput(SoundPool pool, int[] ids, int[] streamIds, boolean isMuted) {
    this.pool      = pool;
    this.soundIds  = ids;
    this.streamIds = streamIds;
    this.muted     = isMuted;
  }

  @Override
  public final void setMuted(boolean muted) {
    this.muted = muted;
  }

  @Override
  public final void playOnce(int soundId, float volume, int priority) {
    if (!this.muted) {
      // A loop count of 0 plays the sound once, at normal rate 1.
      pool.play(this.soundIds[soundId], volume, volume, priority, 0, 1);
    }
  }

  @Override
  public final void playLooping(int soundId, float volume, int priority) {
    // starts the loop only if it is not already playing
    if (!this.muted && this.streamIds[soundId] == 0) {
      // A loop count of -1 repeats until the sound is stopped, and the returned stream id marks
      // the loop as playing.
      this.streamIds[soundId] = pool.play(this.soundIds[soundId], volume, volume, priority, -1, 1);
    }
  }

  @Override
  public final void stop(int soundId) {
    final int sid = this.streamIds[soundId];
    if (sid != 0) {
      pool.stop(sid);
      // Clearing the slot lets playLooping start this sound again.
      this.streamIds[soundId] = 0;
    }
  }

  @Override
  public final void stopAll() {
    for (int i = 0; i < this.streamIds.length; i++) {
      stop(i);
    }
  }

  @Override
  public final void release() {
    pool.release();
    pool = null;
  }
}
