/*
 * Empty marker interface for a shape mode; SolidKind implements it in this package.
 */
package com.talrilia.snake.factory;

public interface ShapeMode {
}
