/*
 * Sound settings with integer values for storage, and a lookup from a stored value back to a mode.
 */
package com.talrilia.dunder2d.media.audio;

import com.talrilia.dunder2d.util.Identifiable;

public enum SoundMode implements Identifiable {

  MUSIC_AND_FX (0),
  FX_ONLY      (1),
  MUTE         (2),

  ;

  public final int value;

  SoundMode(final int value) {
    this.value = value;
  }

  private static final SoundMode[] ALL_MODES = SoundMode.values();

  public static SoundMode fromValue(final int value) {
    for (int i = 0; i < ALL_MODES.length; i++) {
      if (ALL_MODES[i].value == value) {
        return ALL_MODES[i];
      }
    }
    // Unknown values fall back to music and effects; for example, a stored 7 gives MUSIC_AND_FX.
    return MUSIC_AND_FX;
  }
}
