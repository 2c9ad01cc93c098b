/*
 * Kinds of Movement: circle, path or terminable.
 */
package com.talrilia.snake.model.level;

public enum MovementCategory {
    circle,
    path,
    terminable,
    ;
}
