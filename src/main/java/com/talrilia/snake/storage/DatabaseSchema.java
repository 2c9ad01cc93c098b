/*
 * Defines the SQLite names and CREATE statements for five tables, the two counter seed rows, and
 * the Offset constants that encode the stored count. SnakeOpenHelper runs the create and insert
 * strings, DatabaseMigration repeats some of these byte sequences, and GameWriter and CounterDao
 * read and write through the column names. Each SQL string is built once, when its nested class is
 * initialised.
 */
package com.talrilia.snake.storage;

import java.util.Locale;

import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.dunder2d.math.Offset;

final class DatabaseSchema
{
    static final class LevelEntryTable
    {
        static final AsciiBytes tableName = new AsciiBytes(66, 101, 115, 116, 84, 105, 109, 101);
        static final AsciiBytes worldDifficultyColumn = new AsciiBytes(119, 111, 114, 108, 100, 68, 105, 102, 102, 105, 99, 117, 108, 116, 121);
        static final AsciiBytes worldNumberColumn = new AsciiBytes(119, 111, 114, 108, 100, 78, 117, 109, 98, 101, 114);
        static final AsciiBytes levelNumberColumn = new AsciiBytes(108, 101, 118, 101, 108, 78, 117, 109, 98, 101, 114);
        static final AsciiBytes starsColumn = new AsciiBytes(98, 101, 115, 116, 84, 105, 109, 101);

        /**
         * The primary key on difficulty, world number and level number allows one row per level,
         * so a second insert for the same level is rejected and existing rows change only through
         * updates.
         */
        static final String createTableSql =
                String.format(Locale.ENGLISH,
                        "CREATE TABLE %1$s ("
                                + "   %2$s VARCHAR(30),"
                                + "    %3$s INTEGER,"
                                + "    %4$s INTEGER,"
                                + "    %5$s INTEGER,"
                                + "    PRIMARY KEY (%2$s, %3$s, %4$s))",
                        tableName, worldDifficultyColumn, worldNumberColumn, levelNumberColumn, starsColumn);
    }

    static final class PurchaseTable
    {
        static final AsciiBytes tableName = new AsciiBytes(80, 117, 114, 99, 104, 97, 115, 101);
        static final AsciiBytes typeColumn = new AsciiBytes(116, 121, 112, 101);
        static final AsciiBytes nameColumn = new AsciiBytes(105, 100, 101, 110, 116, 105, 102, 105, 101, 114);

        /**
         * One row per type and name pair, so a repeated purchase is not stored twice.
         */
        static final String createTableSql =
                String.format(Locale.ENGLISH,
                        "CREATE TABLE %1$s ("
                                + "    %2$s VARCHAR(30), "
                                + "    %3$s VARCHAR(50), "
                                + "   PRIMARY KEY (%2$s, %3$s))",
                        tableName, typeColumn, nameColumn);
    }

    static final class NotifyKeyTable
    {
        static final AsciiBytes tableName = new AsciiBytes(68, 105, 115, 109, 105, 115, 115, 97, 108);
        static final AsciiBytes typeColumn = new AsciiBytes(116, 121, 112, 101);
        static final AsciiBytes valueColumn = new AsciiBytes(105, 100, 101, 110, 116, 105, 102, 105, 101, 114);

        /**
         * Keyed on type plus value, so each notification key is stored once.
         */
        static final String createTableSql =
                String.format(Locale.ENGLISH,
                        "CREATE TABLE %1$s ("
                                + "    %2$s VARCHAR(30), "
                                + "    %3$s VARCHAR(50),"
                                + "    PRIMARY KEY (%2$s, %3$s))",
                        tableName, typeColumn, valueColumn);
    }

    /**
     * CounterDao only updates rows here, never inserts, so every key it uses must be seeded by the
     * insert statements below.
     */
    static final class KeyValueTable
    {
        static final AsciiBytes tableName = new AsciiBytes(69, 114, 114, 111, 114, 76, 111, 103);
        static final AsciiBytes keyColumn = new AsciiBytes(116, 121, 112, 101);
        static final AsciiBytes valueColumn = new AsciiBytes(102, 114, 101, 113, 117, 101, 110, 99, 121);
        static final AsciiBytes counterKey = new AsciiBytes(119, 97, 114, 110, 105, 110, 103);
        static final AsciiBytes rawCounterKey = new AsciiBytes(102, 97, 116, 97, 108);

        /**
         * SQLite does not enforce VARCHAR lengths, so 60 is a declared size only.
         */
        static final String createTableSql =
                String.format(Locale.ENGLISH,
                        "CREATE TABLE %s ("
                                + "    %s VARCHAR(60) PRIMARY KEY, "
                                + "    %s VARCHAR(60)"
                                + ")",
                        tableName, keyColumn, valueColumn);

        /**
         * Seeds the raw counter as the plain text 0; GameWriter.saveRawCounter later overwrites it
         * with an unencoded decimal.
         */
        static final String insertRawCounterSql =
                String.format(Locale.ENGLISH,
                        "INSERT INTO %s (%s, %s) VALUES ('%s', '0')",
                        tableName, keyColumn, valueColumn, rawCounterKey);

        /**
         * Seeds the encoded counter at counterBase, which CounterDao.getCount reads as count 0
         * because base plus 0 times step is the base. Locale.ENGLISH keeps the %d output in ASCII
         * digits whatever the device locale, and %d needs counterBase.value to be an integral
         * type.
         */
        static final String insertCounterSql =
                String.format(Locale.ENGLISH,
                        "INSERT INTO %s (%s, %s) VALUES ('%s', '%d')",
                        tableName, keyColumn, valueColumn, counterKey, DatabaseSchema.counterBase.value);
    }

    static final class SnakeEntryTable
    {
        static final AsciiBytes tableName = new AsciiBytes(72, 105, 103, 104, 83, 99, 111, 114, 101);
        static final AsciiBytes firstColumn = new AsciiBytes(103, 97, 109, 101, 77, 111, 100, 101);
        static final AsciiBytes secondColumn = new AsciiBytes(108, 101, 118, 101, 108, 78, 117, 109, 98, 101, 114);
        static final AsciiBytes thirdColumn = new AsciiBytes(115, 99, 111, 114, 101);

        /**
         * Keyed on the first two columns, one row per mode and number; GameWriter stores the mode
         * key in firstColumn and SnakeEntry.level in thirdColumn.
         */
        static final String createTableSql =
                String.format(Locale.ENGLISH,
                        "CREATE TABLE %1$s ("
                                + "    %2$s VARCHAR(30), "
                                + "    %3$s INTEGER, "
                                + "    %4$s INTEGER, "
                                + "    PRIMARY KEY (%2$s, %3$s))",
                        tableName, firstColumn, secondColumn, thirdColumn);
    }

    /**
     * CounterDao stores a count as counterBase.value plus count times counterStep.value, so
     * changing either constant makes counts already on disk decode to other values or to 0.
     */
    static final Offset counterBase = new Offset(1, 5, 13, 7, 2, 1, 8, 6, 4, 3);
    static final Offset counterStep = new Offset(0, 8, 4, 4, 8, 2, 2, 2);
}
