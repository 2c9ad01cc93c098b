/*
 * Writes progress through GameWriter and reads it back from the same SnakeDatabase. Writes are
 * queued on the writer's task queue. Adding stopTask and joining the writer waits for every
 * earlier task, so the reads that follow see all of them. It covers a level entry replaced by an
 * update, a bought level skip, a notice flag and the counter behind Currency.
 */
package com.talrilia.snake.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrilia.snake.game.levels.Difficulty;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.progress.Currency;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.progress.PurchaseType;
import com.talrilia.snake.progress.StatKey;

import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameWriterTest {
    private final SnakeDatabase database = new SnakeDatabase(RuntimeEnvironment.getApplication());
    private final CounterDao counter = new CounterDao(database);
    private final GameWriter writer = new GameWriter(database, new LinkedBlockingQueue<Runnable>(), counter,
            new LevelEntryDao(database), new SnakeEntryDao(database), new PurchaseDao(database), new NotifyKeyDao(database));

    /**
     * Builds a manager holding only the notify store loaded from the writer. Each call loads the
     * store afresh, so the check after the join reads what was stored.
     */
    private static ProgressManager notices(final GameWriter writer) {
        return new ProgressManager(null, null, null, null, null, null, null, null, writer.loadNotifyStore());
    }

    @Test
    public void progressIsWrittenAndReadBack() throws InterruptedException {
        final LevelId level = new LevelId(new WorldId(Difficulty.hard, 2), 3);
        // The purchase key for skipping this level is the level id's string form.
        final StatKey skipped = new StatKey(PurchaseType.LEVEL, level.toString());
        assertEquals(0, counter.getCount());
        assertFalse(notices(writer).hasFeature("tutorial"));

        // The update replaces the first entry, so 2450, not 2870, is read back.
        writer.addLevelEntry(new LevelEntry(level, 2870));
        writer.updateLevelEntry(new LevelEntry(level, 2450));
        writer.addPurchase(skipped);
        notices(writer).addFeature("tutorial");
        // Currency starts from the counter's stored value, 0 here; adding 7 must leave 7 once the
        // queue has run.
        new Currency(counter.getCount(), writer).add(7);
        // stopTask is queued behind every write above, so join returns only after they finish.
        writer.taskQueue.add(writer.stopTask);
        writer.join();

        assertEquals(2450, writer.loadWorldProgress().entries.get(level).stars);
        assertTrue(writer.loadPurchases().keys.contains(skipped));
        assertTrue(notices(writer).hasFeature("tutorial"));
        assertEquals(7, counter.getCount());
        database.close();
    }
}
