/*
 * Index-stepping modes: each constant passes next to its own indexer, created once per constant, a
 * ping-pong one for bounce and a modulo one for sequence.
 */
package com.talrilia.dunder2d.util2;

import com.talrilia.dunder2d.g.indexing.Indexer;
import com.talrilia.dunder2d.g.indexing.ModuloIndexer;
import com.talrilia.dunder2d.g.indexing.PingPongIndexer;

public enum MotionMode {
  bounce {
    private final Indexer strategy = new PingPongIndexer();
    @Override public final int next( int current, int count ) {
      return strategy.select( current, count );
    }
  },

  sequence {
    private final Indexer strategy = new ModuloIndexer();
    @Override public final int next( int current, int count ) {
      return strategy.select( current, count );
    }
  };

  public abstract int next( int current, int count );
}
