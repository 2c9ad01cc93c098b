/*
 * Snake settings for a level: its speed and its length.
 */
package com.talrilia.snake.model.level;

public final class Snake {

    public float speed;
    public int length;
}
