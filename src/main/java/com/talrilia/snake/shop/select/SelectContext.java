/*
 * Carries the race screen so SelectLayer can reach its selector and forward transition handles to
 * it.
 */
package com.talrilia.snake.shop.select;

import com.talrilia.snake.shop.race.SnakeRaceScreen;

public final class SelectContext
{
    public final SnakeRaceScreen controller;

    public SelectContext(SnakeRaceScreen controller){
        this.controller = controller;
    }
}
