/*
 * Stage pointer combining a Position, a Movement and a Keyframes animation.
 */
package com.talrilia.snake.model.level;

import com.talrilia.snake.model.geometry.Position;

public final class Pointer {

    public Position position;
    public Movement movement;
    public Keyframes animation;
}
