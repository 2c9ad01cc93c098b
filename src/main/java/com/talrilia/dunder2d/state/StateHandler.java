/*
 * A StateHost that can also draw itself and turn one frame of touches into an optional
 * TransitionResult, given the originating handler.
 */
package com.talrilia.dunder2d.state;

import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.transition.TransitionResult;

public interface StateHandler extends StateHost {
    void draw(SpriteDrawer renderer, StateHandler origin);

    TransitionResult resolve(TouchSampleBuffer state, float delta, StateHandler origin);
}
