/*
 * Base for the DAOs, each holding the SnakeDatabase it queries.
 */
package com.talrilia.snake.storage;

abstract class DatabaseHolder
{
    final SnakeDatabase database;

    DatabaseHolder(SnakeDatabase database)
    {
        this.database = database; 
    }
}
