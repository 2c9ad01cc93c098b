/*
 * Package-private, single-instance ShapeMode with no behaviour, returned by
 * ProfileFactory.getMode.
 */
package com.talrilia.snake.factory;

enum SolidKind implements ShapeMode {
    INSTANCE
}
