/*
 * Opening subtype adding a width and a pointer flag to the inherited centerX.
 */
package com.talrilia.snake.model.level;

public final class Exit extends Opening {

    public float width;
    public boolean pointer;
}
