/*
 * Entity kind that adds a charge and the PowerType it generates for.
 */
package com.talrilia.snake.model.level;

public final class Cylinder extends Entity {

    public PowerType generatorFor;
    public float charge;
}
