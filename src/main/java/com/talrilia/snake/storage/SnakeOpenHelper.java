/*
 * Opens the app's SQLite file at schema version 3, building every table on first use and upgrading
 * older files step by step. SQLiteOpenHelper runs onCreate or onUpgrade inside a transaction the
 * first time the database is opened.
 */
package com.talrilia.snake.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.snake.storage.DatabaseSchema.KeyValueTable;
import com.talrilia.snake.storage.DatabaseSchema.LevelEntryTable;
import com.talrilia.snake.storage.DatabaseSchema.NotifyKeyTable;
import com.talrilia.snake.storage.DatabaseSchema.PurchaseTable;
import com.talrilia.snake.storage.DatabaseSchema.SnakeEntryTable;

abstract class SnakeOpenHelper extends SQLiteOpenHelper
{
    private static final AsciiBytes DATABASE_NAME = new AsciiBytes(115, 110, 97, 107, 101, 46, 100, 98);

    SnakeOpenHelper(Context context)
    {
        // Raising the 3 needs a matching step in onUpgrade.
        super(context, DATABASE_NAME.text, null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        database.execSQL(LevelEntryTable.createTableSql);
        database.execSQL(KeyValueTable.createTableSql);
        // The two counter rows are seeded right after their table exists, because CounterDao only
        // ever updates them.
        database.execSQL(KeyValueTable.insertRawCounterSql);
        database.execSQL(KeyValueTable.insertCounterSql);
        database.execSQL(PurchaseTable.createTableSql);
        database.execSQL(NotifyKeyTable.createTableSql);
        database.execSQL(SnakeEntryTable.createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        if (oldVersion < 2) {
            DatabaseMigration.upgradeToVersion2(database);
        }

        // The steps add up: a version-1 file runs the migration and then gains the snake table,
        // while a fresh install already has that table from onCreate.
        if (oldVersion < 3) {
            database.execSQL(SnakeEntryTable.createTableSql);
        }
    }
}
