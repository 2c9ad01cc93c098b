/*
 * A StateHost that exposes its renderer and splits a frame into finding a transition and advancing
 * it.
 */
package com.talrilia.dunder2d.state;

import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.render.batch.SpriteFrame;
import com.talrilia.dunder2d.transition.TransitionHandle;

public interface StateOwner extends StateHost {
    SpriteFrame getRenderer();

    void advanceTransition();

    TransitionHandle findTransition(TouchSampleBuffer state, float delta);
}
