/*
 * Bounces between the ends without repeating them; length 4 gives 0, 1, 2, 3, 2, 1, 0, …
 */
package com.talrilia.dunder2d.g.indexing;

public final class PingPongIndexer extends AbstractIndexer {
	@Override public final int select(final int length, final int counter) {
		if (length <= 2) return counter % length;
		int result = counter % (2 * length - 2);
		if (result >= length) result = length - (result - length) - 2;
		return result;
	}
}
