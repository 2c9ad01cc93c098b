/*
 * Single-instance ShapeKind with no behaviour; ProfileFactory returns it as its kind.
 */
package com.talrilia.snake.factory;

public enum CircleKind implements ShapeKind {
    INSTANCE
}
