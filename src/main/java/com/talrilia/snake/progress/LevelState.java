/*
 * Holds a star count, the store it belongs to, and a seen flag that starts false.
 */
package com.talrilia.snake.progress;

import com.talrilia.snake.storage.GameStore;

public final class LevelState {

    public int stars;
    public final GameStore store;
    public boolean seen;

    public LevelState(int starsEarned, GameStore store) {
        stars = starsEarned;
        this.store = store;
        seen = false;
    }

}
