package com.talrilia.dunder2d.g.indexing;

import java.util.Random;

public final class RandomIndexer extends AbstractIndexer {
	private final Random random = new Random();
	private int last = -1;

	@Override public final int select(final int length, final int counter) {
		int result;
		// A single element always yields 0 and leaves last unchanged.
		if (length == 1) result = 0;
		else {
			// Only the first pick spans all indices. Later picks skip last by drawing from length
			// - 1 values.
			if (last < 0) result = random.nextInt(length);
			else result = random.nextInt(length - 1);
			// a repeat of the last index is replaced by the top index, so the same index never comes twice in a row
			if (result == last) result = length - 1;
			last = result;
		}
		return result;
	}
}
