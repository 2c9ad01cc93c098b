/*
 * Two-color sources for a level button in its locked, unlocked and completed states.
 */
package com.talrilia.snake.model.theme;

import com.talrilia.dunder2d.k.color.TwoColorSource;

public final class LevelButtonTheme {

    public TwoColorSource locked;
    public TwoColorSource unlocked;
    public TwoColorSource completed;
}
