/*
 * Front end for game audio: music calls go straight to a MusicPlayer, while effect requests are
 * queued as commands for a SoundThread, which plays them on its own thread. The mode gates only
 * music here, because effect commands are queued whatever the mode is. The last requested track
 * name is remembered, so it can be resumed, or skipped when it has not changed.
 */
package com.talrilia.dunder2d.media.audio;

import android.content.SharedPreferences;

import com.talrilia.dunder2d.sound.event.PlaySound;
import com.talrilia.dunder2d.sound.event.SoundCommand;
import com.talrilia.dunder2d.sound.event.SoundHandle;

public final class SoundManager {

  private final SharedPreferences prefs;
  public final  MusicPlayer       musicPlayer;
  public final  SoundThread       effectsThread;

  public SoundMode mode;

  private String currentMusic;

  public SoundManager(final SharedPreferences prefs, final MusicPlayer musicPlayer, final SoundThread effectsThread, final SoundMode mode) {
    this.prefs = prefs;
    this.musicPlayer = musicPlayer;
    this.effectsThread = effectsThread;
    this.mode = mode;
  }

  public final void playMusic(final String mp3Name) {
    // Recorded even when music is off, so resumeMusic and playMusicIfChanged see the latest
    // choice.
    this.currentMusic = mp3Name;
    if (this.mode == SoundMode.MUSIC_AND_FX) {
      this.musicPlayer.play(mp3Name);
    }
  }

  public final void playMusicIfChanged(final String newMusic) {
    // newMusic must be non-null; while currentMusic is still null, the first call always plays.
    if (!newMusic.equals(this.currentMusic)) {
      playMusic(newMusic);
    }
  }

  public final void playOnce(final SoundEffect effect) {
    // The effect's ordinal is the index the sound thread uses to pick the loaded sound.
    this.effectsThread.commands.add(new PlaySound(PlaySound.PlayMode.ONCE, effect.ordinal(), effect.getVolume(), effect.getPriority()));
  }

  public final void playLooping(final SoundEffect effect) {
    this.effectsThread.commands.add(new PlaySound(PlaySound.PlayMode.LOOPING, effect.ordinal(), effect.getVolume(), effect.getPriority()));
  }

  public final void stopLooping(final SoundEffect effect) {
    this.effectsThread.commands.add(new SoundHandle(effect.ordinal()));
  }

  public final void stopAllLooping() {
    this.effectsThread.commands.add(SoundCommand.STOP_ALL_LOOPING);
  }

  public final void setMode(final SoundMode mode) {
    this.mode = mode;
    // Persists the mode's integer value, which SoundMode.fromValue maps back to a mode.
    this.prefs.edit().putInt("dunder2d-sound", mode.value).apply();
  }

  public final void resumeMusic() {
    if (this.currentMusic != null && this.mode == SoundMode.MUSIC_AND_FX) {
      // Like playMusic, this plays only when the mode includes music.
      this.musicPlayer.play(this.currentMusic);
    }
  }
}
