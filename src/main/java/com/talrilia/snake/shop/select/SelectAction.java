/*
 * Fixed actions passed as Easing values into SnakeRaceScreen.onAction, which compares them by
 * identity.
 */
package com.talrilia.snake.shop.select;

import com.talrilia.dunder2d.geometry.easing.Easing;

public enum SelectAction implements Easing
{
    CLOSE,
    SELECT_SNAKE
}
