/*
 * Runs one StateHandler at a time and swaps it through at most one running Transition. Each frame,
 * findTransition, which update calls, does one of two things. With no transition running it
 * resolves the current state and stores any requested transition as pending; otherwise it feeds
 * input to the running transition. advanceTransition then starts a pending transition or, once the
 * running one is done, installs its incoming state. Drawing goes to the running transition if
 * there is one, and to the state otherwise.
 */
package com.talrilia.dunder2d.state;

import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.render.batch.SpriteFrame;
import com.talrilia.dunder2d.transition.Transition;
import com.talrilia.dunder2d.transition.TransitionHandle;
import com.talrilia.dunder2d.transition.TransitionResult;

public class StateManager implements StateOwner {
    protected StateHandler state;
    private final SpriteFrame renderer;
    /**
     * A transition that has been requested but not yet started. A second request made before
     * advanceTransition replaces it.
     */
    private Transition<StateHandler> pending;
    /**
     * The running transition. While it is set, input and drawing go to it instead of to state.
     */
    private Transition<StateHandler> pushed;

    public StateManager(StateHandler initialState, SpriteFrame renderer) {
        state = initialState;
        this.renderer = renderer;
    }

    @Override
    public final void onEnter() {
        state.onEnter();
    }

    @Override
    public final void reset() {
        state.reset();
    }

    @Override
    public final void update(TouchSampleBuffer touchBuffer, float delta) {
        // Any handle that findTransition returns is dropped here.
        findTransition(touchBuffer, delta);
    }

    @Override
    public final TransitionHandle findTransition(TouchSampleBuffer state, float delta) {
        if(pushed == null) {
            // The state is passed as its own origin, so it runs its full input dispatch.
            TransitionResult result = this.state.resolve(state, delta, this.state);
            if(result != null) {
                if(result.transition != null) {
                    pending = result.transition;
                } else if(result.handle != null) {
                    // A handle reaches the caller only when the result requests no transition.
                    return result.handle;
                }
            }
        } else {
            pushed.update(state, delta);
        }

        return null;
    }

    @Override
    public final void onEvent(SpriteDrawer renderer) {
        if(pushed == null) {
            state.draw(renderer, state);
        } else {
            pushed.onEvent(renderer);
        }
    }

    @Override
    public final void advanceTransition() {
        if(pushed == null) {
            if(pending != null) {
                pushed = pending;
                pending = null;
                // The transition starts from the outgoing state, and state itself stays unchanged
                // until the transition reports done.
                pushed.start(state);
            }
        } else if(pushed.isDone()) {
            // The incoming state is reset before it handles its first frame.
            state = pushed.getIncoming();
            state.reset();
            pushed = null;
        }
    }

    @Override
    public final void tick(float delta) {
        state.tick(delta);
    }

    @Override
    public final void onResult(AdType type, String network, int error) {
        state.onResult(type, network, error);
    }

    @Override
    public final SpriteFrame getRenderer() {
        return renderer;
    }
}
