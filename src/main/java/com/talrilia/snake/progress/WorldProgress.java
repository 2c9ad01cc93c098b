/*
 * Indexes completion entries by level id and answers whether a level is completed, how many stars
 * it has, and what rating that gives.
 */
package com.talrilia.snake.progress;

import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.storage.GameStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 Used to store/fetch completion-states of the world levels.
 -------------------------------------------------------------------
    completed levels are stored as instances of LevelEntry
    without a LevelEntry, the level is incomplete
 */


public final class WorldProgress {

    public Map<LevelId, LevelEntry> entries;
    public final GameStore store;

    public WorldProgress(List<LevelEntry> entryList, GameStore store) {
        entries = buildEntryMap(entryList);
        this.store = store;
    }

    /**
     * Later entries overwrite earlier ones with the same id; an empty list gives an empty map.
     */
    private static Map<LevelId, LevelEntry> buildEntryMap(List<LevelEntry> entries) {
        Map<LevelId, LevelEntry> map = new HashMap<>();
        for (int i = 0; i < entries.size(); i++) {
            LevelEntry entry = entries.get(i);
            map.put(entry.level, entry);
        }
        return map;
    }

    /**
     * True only when an entry exists, so a stored entry with zero stars still counts.
     */
    public final boolean hasLevel(LevelId target) {
        return entries.get(target) != null;
    }

    /**
     * Missing levels report zero stars rather than failing.
     */
    final int getStars(LevelId target) {
        LevelEntry entry = entries.get(target);
        return entry != null ? entry.stars : 0;
    }

    /**
     * The level itself maps the star count to a state, so an uncompleted level is rated as if it
     * had zero stars.
     */
    public final CompletionState getLevelState(Level target) {
        return target.ratingFor(getStars(target.id));
    }
}
