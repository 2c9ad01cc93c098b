package com.talrilia.snake.destination;

import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.util.Factory;

/**
 * Builds a new ItemView around a fresh CallbackScaling each time create() is called.
 */
public final class ItemFactory implements Factory {
    @Override
    public final Object create() {
        CallbackScaling body = new CallbackScaling();
        return new ItemView(body);
    }
}
