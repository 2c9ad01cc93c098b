package com.talrilia.dunder2d.media.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import com.talrilia.dunder2d.config.DebugConfig;
import com.talrilia.dunder2d.util.IntPair;

import java.io.File;
import java.io.IOException;

// loads the sounds of the effect and multi sound effect enums into the sound pool, group by group
public final class SoundBank implements SoundPool.OnLoadCompleteListener {

  final SoundEffect[]    effects;
  final MultiSoundEffect[] loops;

  // ids returned by the pool when loading; effects are indexed by ordinal,
  // the parts of each multi sound effect start at its offset in loopOffsets
  int[]    streamIds;

  // file names of the loaded sounds, same indices as streamIds
  String[] soundNames;
  final int[]    loopOffsets;
  final int        maxStreams;
  private final Context context;
  
  SoundPool pool;

  public SoundBank(final Context context, final SoundEffect[] effects, final MultiSoundEffect[] loops, final int[] offsets) {
    this.context     = context;
    this.effects     = effects;
    this.loops       = loops;
    this.loopOffsets = offsets;
    // At most seven sounds can play at once in the pool.
    this.maxStreams  = 7;
  }

  @Override
  public final void onLoadComplete(final SoundPool pool, final int sampleId, final int status) {
  }

  /**
   * Loads from the lowest to the highest positive group. pool, streamIds and soundNames must be
   * set before this is called.
   */
  public final void loadAll() {
    if (this.effects.length > 0 || this.loops.length > 0) {
      int od1 = SoundGroup.TEN.loadOrder;
      int od2 = SoundGroup.ONE.loadOrder;

      // find the lowest and highest group in use; groups below 1 are ignored here
      for (int f = 0; f < this.effects.length; f++) {
        final int order = this.effects[f].getGroup();
        if (order > 0) {
          if (order < od1) { od1 = order; }
          if (order > od2) { od2 = order; }
        }
      }
      for (int f = 0; f < this.loops.length; f++) {
        final int order = this.loops[f].getGroup();
        if (order > 0) {
          if (order < od1) { od1 = order; }
          if (order > od2) { od2 = order; }
        }
      }
      // Thrown when the computed group range is empty.
      if (od1 > od2) { throw new RuntimeException("Order not set"); }
      final IntPair ordrs = new IntPair(od1, od2);

      for (int od = ordrs.x; od <= ordrs.y; od++) {
        loadEffects(od);
        loadLoops(od);
      }
    }
  }

  /**
   * Loading stops at the first entry of another group, so each group's entries must be contiguous
   * in the array. A negative-group entry is never found as a starting point; it is loaded only
   * when it follows a run.
   */
  private void loadEffects(int order) {
    // first effect of this group
    int lowef = indexOfOrder(this.effects, order);

    if (lowef >= 0) {

      // loads from there until an effect of another group is reached
      for (int fx = lowef; fx < this.effects.length; fx++) {

        // effects with a negative group are loaded with any group
        if (matchesOrder(this.effects[fx], order)) {

          final String name   = this.effects[fx].name();

          this.soundNames[fx] = name;

          // Stored at array position fx, so effects[fx].ordinal() must equal fx for playback by
          // ordinal to find it.
          this.streamIds[fx]  = loadSoundId(name);
        }
        else {
          break;
        }
      }
    }
  }

  // index of the first entry with the given group, or -1
  private static int indexOfOrder(final SoundEffect[] enums, final int group) {
    for (int g = 0; g < enums.length; g++) {
      if (enums[g].getGroup() == group) { return g; }
    }
    return -1;
  }

  private static boolean matchesOrder(final SoundEffect song, final int G_RP) { // GROUP
    return song.getGroup() == G_RP || song.getGroup() < 0;
  }

  private int loadSoundId(final String name) {
    // Effect files are <fxPath>/<name>.wav in the assets.
    final String filename = DebugConfig.Paths.fxPath + File.separator + name + ".wav";
    try {
      final AssetFileDescriptor afd = this.context.getAssets().openFd(filename);
      // Returns the pool's sound id; the pool loads asynchronously.
      return this.pool.load(afd, 1);
    }
    catch (final IOException e) {
      throw new RuntimeException("Unable to open descriptor: " + filename, e);
    }
  }

  private void loadLoops(final int order) {
    final int f1 = indexOfOrder(this.loops, order);
    if (f1 >= 0) {
      for (int fx = f1; fx < this.loops.length; fx++) {
        if (matchesOrder(this.loops[fx], order)) {
          final MultiSoundEffect loop = this.loops[fx];
          for (int i = 0; i < loop.getCount(); i++) {
            // each part of a multi sound effect is a file named <name>_<part>
            final int ix = this.loopOffsets[fx] + i;
            final String name   = loop.name() + "_" + i;
            this.soundNames[ix] = name;
            this.streamIds[ix]  = loadSoundId(name);
          }
        }
        else {
          break;
        }
      }
    }
  }
}
