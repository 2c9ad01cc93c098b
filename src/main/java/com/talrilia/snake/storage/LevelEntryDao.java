/*
 * Only carries the database handle GameWriter uses for level-entry rows.
 */
package com.talrilia.snake.storage;

public final class LevelEntryDao extends DatabaseHolder
{
    public LevelEntryDao(SnakeDatabase database)
    {
        super(database);
    }
}
