/*
 * Reads and writes single text values in the key-value table, one row per key, and keeps a count
 * there in encoded form. Both accessors match rows with the same "key = ?" selection, so callers
 * pass a one-element key array such as rawCounterKeyArgs. getCount and setCount wrap readKeyValue
 * and writeKeyValue with the counterBase/counterStep encoding, and GameWriter calls the write side
 * from its worker thread.
 */
package com.talrilia.snake.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.talrilia.snake.storage.DatabaseSchema.KeyValueTable;

public final class CounterDao extends DatabaseHolder
{
    private static final String keySelection =
            KeyValueTable.keyColumn + " = ?";

    public static final String[] rawCounterKeyArgs =
            { KeyValueTable.rawCounterKey.text };

    private static final String[] counterArgs =
            { KeyValueTable.counterKey.text };

    public CounterDao(SnakeDatabase database)
    {
        super(database);
    }

    /**
     * Expects the row seeded in onCreate; with no match the cursor has no first row and reading
     * the value fails.
     */
    public final String readKeyValue(String[] keyArgs)
    {
        Cursor cursor = database.getWritableDatabase().query(
                false,
                KeyValueTable.tableName.text,
                null,
                keySelection,
                keyArgs,
                null, null, null, null);

        cursor.moveToFirst();
        String value = cursor.getString(cursor.getColumnIndex(KeyValueTable.valueColumn.text));
        cursor.close();

        return value;
    }

    /**
     * Update only: a key with no row changes nothing and inserts nothing.
     */
    final void writeKeyValue(String[] keyArgs, String value)
    {
        ContentValues values = new ContentValues();
        values.put(KeyValueTable.valueColumn.text, value);

        database.getWritableDatabase().update(
                KeyValueTable.tableName.text,
                values,
                keySelection,
                keyArgs);
    }

    // The count is stored as counterBase + count * counterStep; a stored value off that grid reads as 0.
    public final int getCount()
    {
        String countValue = readKeyValue(counterArgs);
        // With, say, a base of 100 and a step of 7, a stored 121 leaves 21, which divides evenly
        // into count 3, while a stored 122 leaves 22 and reads as 0.
        long longValue = Long.parseLong(countValue) - DatabaseSchema.counterBase.value;

        return longValue % DatabaseSchema.counterStep.value == 0 ?
                (int)(longValue / DatabaseSchema.counterStep.value) :
                0;
    }

    public final void setCount(int count)
    {
        // The (long) cast forces the multiply into long arithmetic, so a large count does not
        // overflow int before the base is added.
        String stepValue = String.valueOf(DatabaseSchema.counterBase.value + DatabaseSchema.counterStep.value * (long) count);
        writeKeyValue(counterArgs, stepValue);
    }
}
