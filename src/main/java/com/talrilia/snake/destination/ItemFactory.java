package com.talrilia.snake.destination;

import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.util.Factory;
import com.talrilia.dunder2d.util.Pool;

/**
 * Builds the pool of eaten-item views.
 */
public final class ItemFactory {

    /**
     * Each ItemView gets its own new CallbackScaling, and its item is left unset.
     */
    public static Pool<ItemView> createPool() {
        return new Pool<>(ItemView.class, new ItemView[10], new Factory<ItemView>() {
            @Override
            public final ItemView create() {
                CallbackScaling body = new CallbackScaling();
                return new ItemView(body);
            }
        });
    }
}
