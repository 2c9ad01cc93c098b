/*
 * Sums the progress of every level the profile holds, across all worlds, into two public totals:
 * each level's state value goes into totalHeight and its bonus into totalWidth.
 */
package com.talrilia.snake.scene;

import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.progress.WorldProgress;

public final class LevelTotals {

    public int totalHeight;
    public int totalWidth;

    private final World[] groups;

    public LevelTotals(World[] groups, WorldProgress profile) {
        this.groups = groups;
        recalculate(profile);
    }

    /**
     * Starts from zero, so calling it again replaces the totals rather than adding to them. For
     * example, two held levels with values 1 and 2 and bonuses 0 and 1 give 3 and 1. Levels the
     * profile lacks add nothing.
     */
    public final void recalculate(WorldProgress profile) {

        int x = 0;
        int y = 0;

        for (int i = 0; i < groups.length; i++) {
            World world = groups[i];
            Level[] levels = world.levels;
            for (int j = 0; j < levels.length; j++) {
                Level level = levels[j];
                if (!profile.hasLevel(level.id)) continue;

                final CompletionState category = profile.getLevelState(level);
                y += category.value;
                x += category.bonus;
            }
        }

        totalHeight = y;
        totalWidth = x;
    }
}
