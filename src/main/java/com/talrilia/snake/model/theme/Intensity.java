/*
 * Two intensity values, one for the main view and one for the HUD.
 */
package com.talrilia.snake.model.theme;

public final class Intensity {

    public float main;
    public float hud;
}
