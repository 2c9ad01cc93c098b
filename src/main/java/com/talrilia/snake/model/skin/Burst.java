/*
 * Look of the snake's body parts: color, size and sprite sequences plus a rotation flag.
 */
package com.talrilia.snake.model.skin;

public final class Burst {

    public PaletteSequence colors;
    public SizeSequence sizes;
    public boolean rotation;
    public TextureSequence sprites;
}
