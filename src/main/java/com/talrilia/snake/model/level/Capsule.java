/*
 * Entity kind that adds a length, an angle and a Rotation animation.
 */
package com.talrilia.snake.model.level;

public final class Capsule extends Entity {

    public float length;
    public float angle;
    public Rotation rotation;
}
