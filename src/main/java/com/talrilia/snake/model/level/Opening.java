/*
 * Base gate type holding only an x center coordinate; Exit extends it.
 */
package com.talrilia.snake.model.level;

public class Opening {

    public float centerX;
}
