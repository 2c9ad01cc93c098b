/*
 * Shared fields of level obstacles: size, position, movement, the PowerType powering them and a
 * list of Scaling animations.
 */
package com.talrilia.snake.model.level;

import com.talrilia.snake.model.geometry.Position;

public abstract class Entity {

    public float radius, height;
    public Position position;
    public Movement movement;
    public PowerType poweredBy;
    public Scaling[] scaling;
}
