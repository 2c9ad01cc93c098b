/*
 * Ribbon effect whose colors come from a ColorSequence.
 */
package com.talrilia.snake.model.skin;

public final class Ribbon {

    public ColorSequence colors;
}
