/*
 * Pairs a level's entrance Opening with its Exit.
 */
package com.talrilia.snake.model.level;

public final class Gates {

    public Opening entrance;
    public Exit exit;
}
