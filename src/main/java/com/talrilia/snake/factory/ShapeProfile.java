/*
 * Contract that bundles a shape kind and a shape mode with a factory that creates a tool from an
 * input dispatcher.
 */
package com.talrilia.snake.factory;

import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.Tool;

public interface ShapeProfile {
    Tool createDrawable(InputDispatcher inputDispatcher);

    ShapeKind getKind();

    ShapeMode getMode();
}
