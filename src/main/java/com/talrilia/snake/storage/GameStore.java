/*
 * Write operations for game progress and counters. GameWriter implements each one by queueing work
 * on its own thread, and hands itself as this store to the progress objects it loads.
 */
package com.talrilia.snake.storage;

import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.NotifyKey;
import com.talrilia.snake.progress.SnakeEntry;
import com.talrilia.snake.progress.StatKey;

public interface GameStore
{
    void saveRawCounter(int rawCounter);

    void addLevelEntry(LevelEntry entry);
    void updateLevelEntry(LevelEntry entry);

    void addSnakeEntry(SnakeEntry snake);
    void updateSnakeEntry(SnakeEntry snake);

    void addPurchase(StatKey purchase);

    void addNotifyKey(NotifyKey key);
    void saveCounter(int count);
}
