/*
 * A sound effect made of several parts, with getCount giving how many parts.
 */
package com.talrilia.dunder2d.media.audio;

public interface MultiSoundEffect extends SoundEffect {

  int getCount();
}
