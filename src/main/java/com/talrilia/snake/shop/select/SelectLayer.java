/*
 * A state manager that reaches the race screen through its SelectContext, reading the selected
 * snake from the screen's selector and handing the screen the back and select transition handles.
 */
package com.talrilia.snake.shop.select;

import com.talrilia.dunder2d.render.batch.SpriteFrame;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateManager;
import com.talrilia.dunder2d.transition.TransitionHandle;
import com.talrilia.snake.model.skin.SnakeVisual;

public final class SelectLayer extends StateManager
{
    private final SelectContext context;

    public SelectLayer(StateHandler parent, SpriteFrame frame, SelectContext context)
    {
        super(parent, frame);
        this.context = context;
    }

    public final SnakeVisual getSelectedSnake(){
        return context.controller.race.getSelectedItem().head;
    }

    /**
     * Must run before the screen handles CLOSE or SELECT_SNAKE, since those return transitions
     * built from the handles stored here.
     */
    public final void onSelectionChanged(TransitionHandle back, TransitionHandle select){
        context.controller.initStates(back, select);
    }
}
