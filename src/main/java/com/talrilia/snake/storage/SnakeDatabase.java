/*
 * Public concrete open helper whose schema handling comes from SnakeOpenHelper.
 */
package com.talrilia.snake.storage;

import android.content.Context;

public final class SnakeDatabase extends SnakeOpenHelper
{
    public SnakeDatabase(Context context)
    {
        super(context);
    }
}
