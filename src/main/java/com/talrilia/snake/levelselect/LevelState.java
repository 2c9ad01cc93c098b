/*
 * The three display states of a level-select cell, chosen by LevelItemUpdater.reset.
 */
package com.talrilia.snake.levelselect;

import com.talrilia.dunder2d.util.Identifiable;

public enum LevelState implements Identifiable {
    LOCKED,
    UNLOCKED_NEW,
    UNLOCKED_PLAYED;
}
