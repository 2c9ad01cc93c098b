package com.talrilia.snake.destination;

import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.g.tween.UpdateMode;
import com.talrilia.snake.scene.WaveTimer;
import com.talrilia.snake.entity.BaseBody;

/** A wave that runs along the snake chain and then extends or shortens it. */
public class Bomb {

  /**
   * The chain the wave walks; shared with other bombs made by the same factory.
   */
  final GrowList<? extends BaseBody> pool;
  final WaveTimer fuse;
  final private float maxScale;
  /** Kind of bomb, one of {@link Mode}. */
  int phase;
  /** Whether the extra segment has been added. */
  boolean detonated;
  /** Chain size at the time the extra segment was added. */
  int lastCount;
  /** The segment added to the chain. */
  BaseBody segment;
  /** Time since the extra segment was added. */
  float timer;

  Bomb(GrowList<? extends BaseBody> pool, WaveTimer fuse, float maxScale) {
    this.pool = pool;
    this.fuse = fuse;
    this.maxScale = maxScale;
  }

  /**
   * Pulses the segments under the wave.
   * @param limit One past the highest index to pulse
   */
  final void pulse(int limit) {
    int first = fuse.firstIndex(pool.size);
    // Clamped below limit. For example, limit 10 pulses at most up to index 9.
    int last = Math.min(fuse.lastIndex(pool.size), limit - 1);
    for (int i = first; i <= last; i++) {
      BaseBody next = pool.items[i];
      float weight = fuse.weightAt(i);
      next.end.interpolate(UpdateMode.ADD_RELATIVE, 3f * weight, 0);
      if (this.phase == Mode.SHRINK) {
        float start = next.getHeight();
        // Shrink bombs never size a segment below its current height. For example, start 0.5,
        // maxScale 0.8 and weight 0.5 give 0.65.
        float endX = Math.max(start, maxScale);
        float size = start + weight * (endX - start);
        next.getSize().interpolate(UpdateMode.SET_ABSOLUTE, size, 0);
      }
    }
  }

  /** Outcome of one bomb update. */
  static final class WaveUpdate {
    /**
     * Plain int constants; VALUES lists every allowed value.
     */
    public static final int CHARGE = 1;
    public static final int DRAIN = 2;
    public static final int EXPLODE = 3;
    private static final int[] VALUES = {CHARGE, DRAIN, EXPLODE};

    protected WaveUpdate() {
    }
  }

  /** Kinds of bomb. */
  static final class Mode {
    public static final int EXTEND = 1;
    public static final int SHRINK = 2;
    private static final int[] VALUES = {EXTEND, SHRINK};

    protected Mode() {
    }
  }
}
