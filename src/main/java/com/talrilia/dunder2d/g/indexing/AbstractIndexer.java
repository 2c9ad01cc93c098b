/*
 * counter starts at -1, so the first next call selects with 0.
 */
package com.talrilia.dunder2d.g.indexing;

abstract class AbstractIndexer implements Indexer {
	private int counter = -1;

	@Override public final int next(final int length) {
		counter++;
		return select(length, counter);
	}
}
