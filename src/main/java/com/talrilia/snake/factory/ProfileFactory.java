/*
 * Singleton profile that pairs CircleKind with SolidKind, and on each createDrawable call builds a
 * new SelectionTool over the given input dispatcher.
 */
package com.talrilia.snake.factory;

import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.tool.Tool;

public enum ProfileFactory implements ShapeProfile {
    INSTANCE;

    @Override
    public final ShapeKind getKind() {
        return CircleKind.INSTANCE;
    }

    @Override
    public final ShapeMode getMode() {
        return SolidKind.INSTANCE;
    }

    @Override
    public final Tool createDrawable(InputDispatcher inputDispatcher) {
        return new SelectionTool(inputDispatcher);
    }
}
