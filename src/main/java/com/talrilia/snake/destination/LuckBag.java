/*
 * Holds a fixed array of rolled flags and a read cursor starting at zero.
 */
package com.talrilia.snake.destination;

public final class LuckBag {

    final boolean[] bits;

    int cursor;

    LuckBag(boolean[] bits) {
        this.bits = bits;
        this.cursor = 0;
    }
}
