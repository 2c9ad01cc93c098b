/*
 * Only carries the database handle GameWriter uses for snake-entry rows.
 */
package com.talrilia.snake.storage;

public final class SnakeEntryDao extends DatabaseHolder
{
    public SnakeEntryDao(SnakeDatabase database)
    {
        super(database);
    }
}
