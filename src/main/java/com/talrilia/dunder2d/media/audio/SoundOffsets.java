/*
 * Gives each multi sound effect its start index; for example, counts 3 and 2 after an initial 10
 * give offsets 10 and 13.
 */
package com.talrilia.dunder2d.media.audio;

public final class SoundOffsets {

  public static int[] computeOffsets(int initial, final MultiSoundEffect[] mses) {
    final int[] offsets = new int[mses.length];
    for (int i = 0; i < mses.length; i++) {
      offsets[i] = initial;
      initial += mses[i].getCount();
    }
    return offsets;
  }
}
