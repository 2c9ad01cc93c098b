/*
 * Defines the life cycle of a screen transition: start with the outgoing host, then call update
 * and onEvent repeatedly until isDone returns true. getCurrent and getIncoming expose the host
 * being shown and the host being entered.
 */
package com.talrilia.dunder2d.transition;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHost;

public interface Transition<ModuleType extends StateHost> extends Listener {

    void start(ModuleType outgoing);

    void update(TouchSampleBuffer buffer, float delta);

    @Override
    void onEvent(SpriteDrawer drawer);

    ModuleType getCurrent();

    ModuleType getIncoming();

    boolean isDone();

}
