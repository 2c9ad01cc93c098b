/*
 * Names a skin's music track as a string.
 */
package com.talrilia.snake.model.theme;

public final class Soundtrack {

    public String music;
}
