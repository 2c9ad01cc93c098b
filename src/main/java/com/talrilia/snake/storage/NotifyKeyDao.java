/*
 * Only carries the database handle GameWriter uses for notification-key rows.
 */
package com.talrilia.snake.storage;

public final class NotifyKeyDao extends DatabaseHolder
{
    public NotifyKeyDao(SnakeDatabase database)
    {
        super(database);
    }
}
