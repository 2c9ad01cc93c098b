/*
 * Groups a level's gates and obstacles under one object.
 */
package com.talrilia.snake.model.level;

public final class Layout {

    public Gates gates;
    public Obstacles obstacles;
}
