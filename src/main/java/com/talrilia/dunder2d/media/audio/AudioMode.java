/*
 * Three audio mode constants: music with effects, effects only, or mute.
 */
package com.talrilia.dunder2d.media.audio;

import com.talrilia.dunder2d.geometry.easing.Easing;

public enum AudioMode implements Easing {
  AUDIO_MUSIC_AND_FX,
  AUDIO_FX_ONLY,
  AUDIO_MUTE,
}
