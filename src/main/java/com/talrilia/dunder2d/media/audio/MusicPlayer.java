/*
 * Contract for a music backend: play a named track, stop, pause and resume.
 */
package com.talrilia.dunder2d.media.audio;

public interface MusicPlayer {

  void play(final String mp3Name);

  void stop();

  void pause();

  void resume();
}
