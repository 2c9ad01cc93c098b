/*
 * Rolls 100 independent flags, each true with probability config.luck. A luck of 0.25 gives about
 * 25 true flags.
 */
package com.talrilia.snake.destination;

import com.talrilia.snake.model.skin.SnakeVisual;

public final class LuckBagFactory {

    public static LuckBag createLuckBag(SnakeVisual config) {
        boolean[] bits = new boolean[100];
        for (int i = 0; i < 100; i++) {
            bits[i] = Math.random() < config.luck;
        }
        return new LuckBag(bits);
    }

}
