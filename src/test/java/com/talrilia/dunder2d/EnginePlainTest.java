/*
 * Checks three small engine pieces that need no Android runtime: the index sequences two Indexer
 * kinds produce, the single number an Offset packs, and the per-axis scale ranges a Viewport
 * derives from its ratio and pixel size. Each test builds the object directly and compares it
 * against hand-worked numbers.
 */
package com.talrilia.dunder2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.talrilia.dunder2d.g.indexing.Indexer;
import com.talrilia.dunder2d.g.indexing.ModuloIndexer;
import com.talrilia.dunder2d.g.indexing.PingPongIndexer;
import com.talrilia.dunder2d.math.Offset;
import com.talrilia.dunder2d.viewport.Viewport;

import org.junit.Test;

public class EnginePlainTest {
    /**
     * Calls next(length) count times on the same indexer, so its state carries from call to call;
     * with length 3 and count 5 a ModuloIndexer gives 0, 1, 2, 0, 1.
     */
    private static int[] take(final Indexer indexer, final int length, final int count) {
        final int[] out = new int[count];
        for (int i = 0; i < count; i++) out[i] = indexer.next(length);
        return out;
    }

    @Test
    public void indexersCycleAndBounceWithoutRepeatingTheEnds() {
        assertArrayEquals(new int[] {0, 1, 2, 0, 1}, take(new ModuloIndexer(), 3, 5));
        // Ping-pong over four slots turns at 3 and at 0 without repeating either end, so its
        // period is 6: 0, 1, 2, 3, 2, 1, and then 0, 1 again.
        assertArrayEquals(new int[] {0, 1, 2, 3, 2, 1, 0, 1}, take(new PingPongIndexer(), 4, 8));
        assertArrayEquals(new int[] {0, 1, 0, 1}, take(new PingPongIndexer(), 2, 4));
    }

    @Test
    public void offsetIsTheFirstPlusTheProductOfTheRest() {
        // 3 + 4 * 5 = 23: the first argument is added to the product of the others, and with no
        // arguments the value is 0.
        assertEquals(23, new Offset(3, 4, 5).value);
        assertEquals(0, new Offset().value);
    }

    @Test(expected = IllegalArgumentException.class)
    public void offsetRefusesASingleDimension() {
        new Offset(7);
    }

    @Test
    public void viewportScalesTheLongerSide() {
        final Viewport wide = new Viewport(1.5f, 1920, 1080, 1f);
        // Here 1920 / 1080 is about 1.778, above the 1.5 ratio, so the wide max is 1.778 / 1.5,
        // about 1.185, and the tall max is 1 / 1.5.
        assertEquals(1920f / 1080f / 1.5f, wide.wideScale.max, 1e-5f);
        assertEquals(1f / 1.5f, wide.tallScale.max, 1e-5f);

        final Viewport tall = new Viewport(0.5625f, 1080, 1920, 2f);
        assertEquals(1f, tall.wideScale.max, 1e-5f);
        assertEquals(1920f / 1080f, tall.tallScale.max, 1e-5f);
        assertEquals(1f, tall.zoom, 1e-5f);
    }
}
