/*
 * Playback operations the sound thread calls, addressed by sound index rather than by pool ids.
 */
package com.talrilia.dunder2d.media.audio;

interface SoundOutput {

  void setMuted(boolean muted);

  void playOnce(int index, float volume, int priority);

  void playLooping(int index, float volume, int priority);

  void stop(int soundId);

  void stopAll();

  void release();
}
