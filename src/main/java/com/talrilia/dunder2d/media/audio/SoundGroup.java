/*
 * Each group carries an explicit loadOrder; because of the jump to 10 and INHERIT's -1, ordinal
 * order and loadOrder order differ.
 */
package com.talrilia.dunder2d.media.audio;

/**
 * Load group of a sound: SoundBank loads the groups in rising order. INHERIT is negative, so such
 * a sound loads with the run of sounds before it.
 */
public enum SoundGroup {
  ONE(1),
  TWO(2),
  THREE(3),
  FOUR(4),
  FIVE(5),
  TEN(10),
  INHERIT(-1),
  ;

  public final int loadOrder;

  SoundGroup(final int loadOrder) {
    this.loadOrder = loadOrder;
  }
}
