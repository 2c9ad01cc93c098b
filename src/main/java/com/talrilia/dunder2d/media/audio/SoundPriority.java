/*
 * Five priority levels, from 1 for LOWEST to 5 for HIGHEST.
 */
package com.talrilia.dunder2d.media.audio;

public enum SoundPriority {

  LOWEST  (1),
  LOW     (2),
  DEFAULT (3),
  HIGH    (4),
  HIGHEST (5),

  ;

  public final int level;

  SoundPriority(final int l) {
    this.level = l;
  }
}
