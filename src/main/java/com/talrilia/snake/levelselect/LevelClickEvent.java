/*
 * Wraps a ChainLevel as an Easing action so LevelSelectScene.onAction can recognise a cell click
 * and read its level.
 */
package com.talrilia.snake.levelselect;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.snake.game.levels.ChainLevel;

public final class LevelClickEvent implements Easing {
    public final ChainLevel level;

    public LevelClickEvent(ChainLevel level) {
        this.level = level;
    }
}
