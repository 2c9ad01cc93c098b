/*
 * Runs one background thread that applies database writes one at a time, in the order they were
 * queued. Each GameStore method only wraps its write in a Runnable and adds it to taskQueue, so
 * callers never wait for SQLite. The run loop takes and executes those tasks until it meets
 * stopTask, which closes the database. The load methods instead query on the caller's thread and
 * build progress objects that get this writer as their store, so writes still waiting in the queue
 * are not visible to a load.
 */
package com.talrilia.snake.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.talrilia.snake.game.levels.Difficulty;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.NotifyKey;
import com.talrilia.snake.progress.NotifyStore;
import com.talrilia.snake.progress.NotifyType;
import com.talrilia.snake.progress.PurchaseSet;
import com.talrilia.snake.progress.PurchaseType;
import com.talrilia.snake.progress.SnakeEntry;
import com.talrilia.snake.progress.SnakeProgress;
import com.talrilia.snake.progress.StatKey;
import com.talrilia.snake.progress.WorldProgress;
import com.talrilia.snake.storage.DatabaseSchema.LevelEntryTable;
import com.talrilia.snake.storage.DatabaseSchema.NotifyKeyTable;
import com.talrilia.snake.storage.DatabaseSchema.PurchaseTable;
import com.talrilia.snake.storage.DatabaseSchema.SnakeEntryTable;
import com.talrilia.snake.theme.Styles;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;

public final class GameWriter extends Thread implements GameStore
{
    private final SnakeDatabase database;
    /**
     * Shared with whoever enqueues stopTask; tasks added after stopTask are never run.
     */
    public final BlockingQueue<Runnable> taskQueue;
    public final CounterDao counterDao;
    private final LevelEntryDao levelEntryDao;
    private final SnakeEntryDao snakeEntryDao;
    private final PurchaseDao purchaseDao;
    private final NotifyKeyDao notifyKeyDao;

    /**
     * Recognised by identity in run: it closes the database and then ends the loop, so it must be
     * the last task queued.
     */
    public final Runnable stopTask = new Runnable()
    {
        @Override
        public final void run()
        {
            database.close();
        }
    };

    public GameWriter(
            SnakeDatabase database,
            BlockingQueue<Runnable> taskQueue,
            CounterDao counterDao,
            LevelEntryDao levelEntryDao,
            SnakeEntryDao snakeEntryDao,
            PurchaseDao purchaseDao,
            NotifyKeyDao notifyKeyDao)
    {
        this.database = database;
        this.taskQueue = taskQueue;
        this.counterDao = counterDao;
        this.levelEntryDao = levelEntryDao;
        this.snakeEntryDao = snakeEntryDao;
        this.purchaseDao = purchaseDao;
        this.notifyKeyDao = notifyKeyDao;

        // Started last so every field is assigned first, and Thread.start makes those assignments
        // visible to run.
        start();
    }

    @Override
    public final void run()
    {
        while (true) {
            try {
                // take blocks until a task arrives, so an idle writer waits here instead of
                // spinning.
                Runnable task = taskQueue.take();
                // An exception thrown by a task leaves run and ends the thread, and later tasks
                // stay unrun.
                task.run();

                // The check comes after run, so the database close in stopTask has finished before
                // the thread exits.
                if (task == stopTask) {
                    return;
                }
            }
            catch (InterruptedException ie) {
                // An interrupt while waiting ends the thread with an unchecked exception instead
                // of resuming the loop.
                throw new RuntimeException("Interrupted");
            }
        }
    }

    public final PurchaseSet loadPurchases()
    {
        // Reads every purchase row on the caller's thread. On an empty table moveToFirst fails and
        // isAfterLast is already true, so the loop is skipped and the set is empty.
        Cursor cursor = purchaseDao.database.getWritableDatabase().query(
                false,
                PurchaseTable.tableName.text,
                null, null, null, null, null, null, null);

        Set<StatKey> purchases = new HashSet<>();

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // The stored type text goes back through PurchaseType.fromKey, the reverse of
            // addPurchase storing type.key.
            PurchaseType type = PurchaseType.fromKey(cursor.getString(cursor.getColumnIndex(PurchaseTable.typeColumn.text)));
            String identifier = cursor.getString(cursor.getColumnIndex(PurchaseTable.nameColumn.text));
            purchases.add(new StatKey(type, identifier));

            cursor.moveToNext();
        }

        cursor.close();

        return new PurchaseSet(purchases, this);
    }

    public final WorldProgress loadWorldProgress()
    {
        Cursor cursor = levelEntryDao.database.getWritableDatabase().query(
                        false,
                        LevelEntryTable.tableName.text,
                        null, null, null, null, null, null, null);

        List<LevelEntry> levels = new ArrayList<>();

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // Rebuilds each id from three columns: the difficulty key plus the world number give
            // the WorldId, and that with the level number gives the LevelId; addLevelEntry splits
            // ids into the same columns.
            WorldId worldId = new WorldId(
                    Difficulty.fromKey(
                            cursor.getString(
                                    cursor.getColumnIndex(
                                            LevelEntryTable.worldDifficultyColumn.text))),

                    cursor.getInt(cursor.getColumnIndex(LevelEntryTable.worldNumberColumn.text)));

            LevelId levelId = new LevelId(worldId,
                    cursor.getInt(cursor.getColumnIndex(LevelEntryTable.levelNumberColumn.text)));

            levels.add(
                    new LevelEntry(
                            levelId,
                            cursor.getInt(cursor.getColumnIndex(LevelEntryTable.starsColumn.text))));

            cursor.moveToNext();
        }

        cursor.close();

        return new WorldProgress(levels, this);
    }

    public final SnakeProgress loadSnakeProgress()
    {
        Cursor cursor = snakeEntryDao.database.getWritableDatabase().query(
                        false,
                        SnakeEntryTable.tableName.text,
                        null, null, null, null, null, null, null);

        List<SnakeEntry> snakes = new ArrayList<>();

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            // Snake ids reuse LevelId with a GameMode where level rows hold a WorldId, so its
            // world field carries either type; addSnakeEntry and updateSnakeEntry cast it back to
            // GameMode.
            LevelId gameId = new LevelId(
                        GameMode.fromKey(cursor.getString(cursor.getColumnIndex(SnakeEntryTable.firstColumn.text))),
                        cursor.getInt(cursor.getColumnIndex(SnakeEntryTable.secondColumn.text)));

            snakes.add(
                    new SnakeEntry(
                            gameId,
                            cursor.getInt(cursor.getColumnIndex(SnakeEntryTable.thirdColumn.text))));

            cursor.moveToNext();
        }

        cursor.close();

        return new SnakeProgress(snakes, this);
    }

    public final NotifyStore loadNotifyStore()
    {
        Cursor cursor = notifyKeyDao.database.getWritableDatabase().query(
                false,
                NotifyKeyTable.tableName.text,
                null, null, null, null, null, null, null);

        Set<NotifyKey> dismissals = new HashSet<>();

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            NotifyType type = NotifyType.fromText(cursor.getString(cursor.getColumnIndex(NotifyKeyTable.typeColumn.text)));
            String identifier = cursor.getString(cursor.getColumnIndex(NotifyKeyTable.valueColumn.text));
            dismissals.add(new NotifyKey(type, identifier));

            cursor.moveToNext();
        }

        cursor.close();

        // The default snake's NEW_SNAKE key is added in memory after reading, so it is always in
        // the returned store without ever being written to the table.
        dismissals.add(
                new NotifyKey(NotifyType.NEW_SNAKE, Styles.defaultSnake.id.text));

        return new NotifyStore(dismissals, this);
    }

    @Override
    public final void addLevelEntry(final LevelEntry entry)
    {
        // The Runnable reads entry's fields when it runs on the writer thread, not when it is
        // queued. A row for an existing level is refused by the primary key, and
        // SQLiteDatabase.insert returns -1 instead of throwing, so known levels must go through
        // updateLevelEntry.
        taskQueue.add(new Runnable()
        {
            @Override
            public final void run()
            {
                ContentValues values = new ContentValues();
                // The cast needs a LevelId whose world is a WorldId; any other type throws on the
                // writer thread and ends it.
                WorldId worldId = (WorldId) entry.level.world;
                values.put(LevelEntryTable.worldDifficultyColumn.text, worldId.difficulty.key);
                values.put(LevelEntryTable.worldNumberColumn.text, worldId.number);
                values.put(LevelEntryTable.levelNumberColumn.text, entry.level.number);
                values.put(LevelEntryTable.starsColumn.text, entry.stars);

                levelEntryDao.database.getWritableDatabase()
                        .insert(LevelEntryTable.tableName.text, null, values);
            }
        });
    }

    @Override
    public final void updateLevelEntry(final LevelEntry entry)
    {
        taskQueue.add(new Runnable()
        {
            @Override
            public final void run()
            {
                ContentValues values = new ContentValues();
                values.put(LevelEntryTable.starsColumn.text, entry.stars);

                LevelId level = entry.level;
                WorldId worldId = (WorldId) level.world;

                // Only stars changes. The WHERE clause is built inline, with the difficulty key
                // quoted as text and the numbers bare: difficulty key k, world 2 and level 5 give
                // "... = 'k' AND ... = 2 AND ... = 5". With no matching row nothing is updated and
                // nothing is inserted.
                levelEntryDao.database.getWritableDatabase().update(
                        LevelEntryTable.tableName.text,
                        values,
                        LevelEntryTable.worldDifficultyColumn + " = '" + worldId.difficulty.key + "' AND "
                                + LevelEntryTable.worldNumberColumn + " = " + worldId.number + " AND "
                                + LevelEntryTable.levelNumberColumn + " = " + level.number,
                        null);
            }
        });
    }

    @Override
    public final void addSnakeEntry(final SnakeEntry snake)
    {
        // Same pattern as addLevelEntry for the snake table, keyed on mode key and number, with
        // snake.level going to thirdColumn.
        taskQueue.add(new Runnable()
        {
            @Override
            public final void run()
            {
                ContentValues values = new ContentValues();
                LevelId gameId = snake.snake;
                GameMode mode = (GameMode) gameId.world;
                values.put(SnakeEntryTable.firstColumn.text, mode.key);
                values.put(SnakeEntryTable.secondColumn.text, gameId.number);
                values.put(SnakeEntryTable.thirdColumn.text, snake.level);

                snakeEntryDao.database.getWritableDatabase()
                        .insert(SnakeEntryTable.tableName.text, null, values);
            }
        });
    }

    @Override
    public final void updateSnakeEntry(final SnakeEntry snake)
    {
        taskQueue.add(new Runnable()
        {
            @Override
            public final void run()
            {
                ContentValues values = new ContentValues();
                values.put(SnakeEntryTable.thirdColumn.text, snake.level);

                LevelId gameId = snake.snake;
                GameMode mode = (GameMode) gameId.world;

                // Matches on mode key and number only and rewrites thirdColumn; a missing row is
                // not created.
                snakeEntryDao.database.getWritableDatabase().update(
                        SnakeEntryTable.tableName.text,
                        values,
                        SnakeEntryTable.firstColumn + " = '" + mode.key + "' AND "
                                + SnakeEntryTable.secondColumn + " = " + gameId.number,
                        null);
            }
        });
    }

    @Override
    public final void addPurchase(final StatKey purchase)
    {
        taskQueue.add(new Runnable()
        {
            @Override
            public final void run()
            {
                ContentValues values = new ContentValues();
                // A purchase already stored with the same type and name is refused by the primary
                // key.
                values.put(PurchaseTable.typeColumn.text, purchase.type.key);
                values.put(PurchaseTable.nameColumn.text, purchase.name);
                purchaseDao.database.getWritableDatabase().insert(PurchaseTable.tableName.text, null, values);
            }
        });

    }

    @Override
    public final void addNotifyKey(final NotifyKey key)
    {
        taskQueue.add(new Runnable()
        {
            @Override
            public final void run()
            {
                ContentValues values = new ContentValues();
                // Stores type.text, which loadNotifyStore decodes again with NotifyType.fromText.
                values.put(NotifyKeyTable.typeColumn.text, key.type.text);
                values.put(NotifyKeyTable.valueColumn.text, key.value);
                notifyKeyDao.database.getWritableDatabase().insert(NotifyKeyTable.tableName.text, null, values);
            }
        });
    }

    @Override
    public final void saveRawCounter(final int count)
    {
        taskQueue.add(new Runnable()
        {
            @Override
            public final void run()
            {
                // Written as plain decimal text with no counter encoding, unlike saveCounter; only
                // the seeded row is updated.
                counterDao.writeKeyValue(CounterDao.rawCounterKeyArgs, String.valueOf(count));
            }
        });
    }

    @Override
    public final void saveCounter(final int count)
    {
        taskQueue.add(new Runnable()
        {
            @Override
            public final void run()
            {
                // setCount encodes the count with counterBase and counterStep before writing it.
                counterDao.setCount(count);
            }
        });
    }
}
