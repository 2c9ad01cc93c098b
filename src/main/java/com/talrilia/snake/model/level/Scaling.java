/*
 * Scaling animation: factor, timing values, leg count and the ScaleTarget dimension.
 */
package com.talrilia.snake.model.level;

public final class Scaling {

    public float factor, wait, delay;
    public int legs;
    public float duration;
    public ScaleTarget target;
}
