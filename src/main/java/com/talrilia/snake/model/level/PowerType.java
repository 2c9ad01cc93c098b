/*
 * The three power kinds that entities can be powered by or generate.
 */
package com.talrilia.snake.model.level;

public enum PowerType {
    SHIELD,
    SPEED,
    MAGNET,
    ;
}
