/*
 * Plays one looping music track at a time from the app's assets through an Android MediaPlayer,
 * gated by a playing or paused state flag. pause sets PAUSED and releases the player, while resume
 * only restores PLAYING without restarting anything, so play must be called again afterwards.
 * Every method is synchronized on the instance, so the player and state fields change under one
 * lock.
 */
package com.talrilia.dunder2d.media.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.talrilia.dunder2d.config.DebugConfig;

import java.io.File;
import java.io.IOException;

public final class MediaPlayerMusic implements MusicPlayer {

  private final Context       context;
  private       int           state;
  private       MediaPlayer   player;

  public MediaPlayerMusic(final Context context) {
    this.context = context;
    this.state   = PlaybackState.PLAYING;
  }

  @Override
  public final synchronized void play(final String mp3Name) {
    // While paused, play is ignored entirely, and even a track that is still playing is not
    // stopped.
    if (this.state == PlaybackState.PLAYING) {
      // Releases any previous player first, so only one track plays.
      stop();
      final String filename = DebugConfig.Paths.musicPath + File.separator + mp3Name;
      try {
        final AssetFileDescriptor afd = context.getAssets().openFd(filename);
        player = new MediaPlayer();
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        // The descriptor can be closed once setDataSource has received it.
        afd.close();
        player.prepare();
        player.setVolume(0.5f, 0.5f);
        player.setLooping(true);
        player.start();

      } catch (final IOException e) {
        // A missing or unreadable asset becomes an unchecked failure.
        throw new RuntimeException("Unable to open: " + filename, e);
      }
    }
  }

  @Override
  public final synchronized void stop() {
    if (player != null) {
      if (player.isPlaying()) {
        player.stop();
      }
      player.reset();
      player.release();
      player = null;
    }
  }

  @Override
  public final synchronized void pause() {
    this.state = PlaybackState.PAUSED;
    stop();
  }

  @Override
  public final synchronized void resume() {
    // No track restarts here; the next play call starts music again.
    this.state = PlaybackState.PLAYING;
  }

  // playback states as int constants
  private static final class PlaybackState {

    public static final int PLAYING = 1;
    public static final int PAUSED  = 2;

    private static final int[] STATES = new int[] { PLAYING, PAUSED };

    protected PlaybackState() {}
  }
}
