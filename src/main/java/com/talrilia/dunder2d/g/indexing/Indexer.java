package com.talrilia.dunder2d.g.indexing;

/** Selects indices into a sequence of the given length. */
public interface Indexer {
	int next(final int length);
	/**
	 * Maps a running counter to an index in the range 0 to length - 1. next supplies the counter.
	 */
	int select(final int length, final int counter);
}
