/*
 * Rewrites stored name values for the schema version 2 upgrade by running SQL replace() across
 * three tables: level entries by their world difficulty column, and purchases and notification
 * keys by their name column. upgradeToVersion2 makes three rename passes in a fixed order, and
 * each pass touches all three tables. The table and column byte sequences match those in
 * DatabaseSchema, so the two must be kept in step. The snake-entry table is not touched here,
 * because onUpgrade creates it only afterwards.
 */
package com.talrilia.snake.storage;

import android.database.sqlite.SQLiteDatabase;

import com.talrilia.dunder2d.math.AsciiBytes;

final class DatabaseMigration
{
    private static final AsciiBytes secondOldKey = new AsciiBytes(101, 97, 115, 121);
    private static final AsciiBytes thirdOldKey = new AsciiBytes(109, 101, 100, 105, 117, 109);
    private static final AsciiBytes firstOldKey = new AsciiBytes(104, 97, 114, 100);
    private static final AsciiBytes secondNewKey = new AsciiBytes(110, 111, 114, 109, 97, 108);
    private static final AsciiBytes firstNewKey = new AsciiBytes(101, 120, 116, 114, 101, 109, 101);

    private static final AsciiBytes levelEntryTable = new AsciiBytes(66, 101, 115, 116, 84, 105, 109, 101);
    private static final AsciiBytes purchaseTable = new AsciiBytes(80, 117, 114, 99, 104, 97, 115, 101);
    private static final AsciiBytes notifyKeyTable = new AsciiBytes(68, 105, 115, 109, 105, 115, 115, 97, 108);

    private static final AsciiBytes worldDifficultyColumn =
            new AsciiBytes(119, 111, 114, 108, 100, 68, 105, 102, 102, 105, 99, 117, 108, 116, 121);

    private static final AsciiBytes nameColumn =
            new AsciiBytes(105, 100, 101, 110, 116, 105, 102, 105, 101, 114);

    static void upgradeToVersion2(SQLiteDatabase database)
    {
        // The first old key is renamed before the third old key takes it over.
        replaceInTables(database, firstOldKey.text, firstNewKey.text);
        replaceInTables(database, secondOldKey.text, secondNewKey.text);
        // Doing this pass first would let the first pass carry these rows on to firstNewKey,
        // merging both groups.
        replaceInTables(database, thirdOldKey.text, firstOldKey.text);
    }

    private static void replaceInTables(SQLiteDatabase database, String oldName, String newName)
    {
        replaceValue(database, levelEntryTable.text, worldDifficultyColumn.text, oldName, newName);
        replaceValue(database, purchaseTable.text, nameColumn.text, oldName, newName);
        replaceValue(database, notifyKeyTable.text, nameColumn.text, oldName, newName);
    }

    private static void replaceValue(
            SQLiteDatabase database,
            String table,
            String column,
            String oldName,
            String newName)
    {
        // SQLite replace() swaps every occurrence of oldName inside the column text, not only
        // whole-value matches, and leaves rows without it as they are.
        database.execSQL(
                String.format(
                        "UPDATE %s SET %s = replace(%s, '%s', '%s')",
                        table,
                        column,
                        column,
                        oldName,
                        newName));
    }
}
