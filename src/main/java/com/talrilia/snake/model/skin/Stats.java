/*
 * Immutable speed, shape and luck values, set once through the constructor.
 */
package com.talrilia.snake.model.skin;

public final class Stats {

    public final float luck;
    public final float shape;
    public final float speed;

    // ------

    public Stats(final float speed,
            final float shape,
            final float luck) {

        // Arguments come in speed, shape, luck order, the reverse of the field declarations, so
        // callers must pass them in that order.
        this.speed = speed;
        this.shape = shape;
        this.luck = luck;
    }
}
