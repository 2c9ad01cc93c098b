/*
 * Only carries the database handle GameWriter uses for purchase rows.
 */
package com.talrilia.snake.storage;

public final class PurchaseDao extends DatabaseHolder
{
    public PurchaseDao(SnakeDatabase database)
    {
        super(database);
    }
}
