package com.talrilia.dunder2d.media.audio;

public interface SoundEffect {

  int getPriority();

  float getVolume();

  int getGroup();

  // for Enum, has name() method
  public String name();
  /**
   * ordinal() indexes the bank's sound ids and the playing-loop slots.
   */
  public int ordinal();
}
