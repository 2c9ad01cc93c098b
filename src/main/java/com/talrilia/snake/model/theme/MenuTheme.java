/*
 * Menu styling, holding the level button theme.
 */
package com.talrilia.snake.model.theme;

public final class MenuTheme {

    public LevelButtonTheme level;
}
