/*
 * Which entity dimension a Scaling animates: radius, height or length.
 */
package com.talrilia.snake.model.level;

public enum ScaleTarget {
    radius,
    height,
    length,
    ;
}
