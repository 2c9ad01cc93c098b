/*
 * Empty marker interface; implementations such as CircleKind are told apart by type alone.
 */
package com.talrilia.snake.factory;

public interface ShapeKind {
}
