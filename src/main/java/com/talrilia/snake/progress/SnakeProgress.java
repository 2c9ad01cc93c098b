/*
 * Indexes snake entries by snake id for lookup and keeps the store they were loaded with.
 */
package com.talrilia.snake.progress;

import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.storage.GameStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 Snake entries, mapped by their id.
 */

public final class SnakeProgress {

    public Map<LevelId, SnakeEntry> entries;
    public final GameStore store;

    public SnakeProgress(List<SnakeEntry> entries, GameStore store) {
        this.entries = buildEntryMap(entries);
        this.store = store;
    }

    /**
     * Entries are copied into a new HashMap in list order, so when two entries share an id the
     * later one wins; an empty list gives an empty map.
     */
    private static Map<LevelId, SnakeEntry> buildEntryMap(List<SnakeEntry> entries) {
        Map<LevelId, SnakeEntry> map = new HashMap<>();
        for (int i = 0; i < entries.size(); i++) {
            SnakeEntry entry = entries.get(i);
            map.put(entry.snake, entry);
        }
        return map;
    }

}
