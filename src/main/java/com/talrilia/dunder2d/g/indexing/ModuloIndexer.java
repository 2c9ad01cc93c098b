/*
 * Cycles through the indices in order; length 3 gives 0, 1, 2, 0, …
 */
package com.talrilia.dunder2d.g.indexing;

public final class ModuloIndexer extends AbstractIndexer {
	@Override public final int select(final int length, final int counter) {
		return counter % length;
	}
}
