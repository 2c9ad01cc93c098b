package com.talrilia.dunder2d.state;

import com.talrilia.dunder2d.ads.service.AdResultListener;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;

/**
 * Lifecycle a game state exposes: a per-frame tick, an update with touch input, reset, and enter.
 * It also receives ad results and listener events.
 */
public interface StateHost extends AdResultListener, Listener {
    void tick(float delta);

    void update(TouchSampleBuffer state, float delta);

    void reset();

    void onEnter();
}
