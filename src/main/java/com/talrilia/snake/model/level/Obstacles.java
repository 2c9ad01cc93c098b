/*
 * Holds a level's capsule and cylinder obstacle arrays.
 */
package com.talrilia.snake.model.level;

public final class Obstacles {

    public Capsule[] capsules;
    public Cylinder[] cylinders;
}
