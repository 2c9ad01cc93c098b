/*
 * Holds a Glow (field nail) and a Ribbon, used as the snake's leash effects.
 */
package com.talrilia.snake.model.skin;

public final class Effects {

    public Glow nail;
    public Ribbon ribbon;
}
