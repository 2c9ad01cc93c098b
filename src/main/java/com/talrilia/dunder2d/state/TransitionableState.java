/*
 * Top-level holder of a root StateOwner and an optional pending Transition between owners. While
 * pending is set, both the renderer and drawing come from that transition; otherwise they come
 * from current. Ad results always go to current. Subclasses build a transition from a
 * TransitionHandle through createTransition.
 */
package com.talrilia.dunder2d.state;

import com.talrilia.dunder2d.ads.service.AdResultListener;
import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.render.batch.SpriteFrame;
import com.talrilia.dunder2d.transition.Transition;
import com.talrilia.dunder2d.transition.TransitionHandle;

public abstract class TransitionableState implements AdResultListener, Listener {
    public StateOwner current;
    public Transition<StateOwner> pending;
    public Transition<StateOwner> incoming;
    public TransitionHandle transition;

    public TransitionableState(StateOwner root) {
        current = root;
        pending = null;
        transition = null;
    }

    public abstract Transition<StateOwner> createTransition(TransitionHandle handle);

    public final SpriteFrame getRenderer() {
        // While a transition is pending, the renderer comes from that transition's current owner.
        return pending != null ? pending.getCurrent().getRenderer() : current.getRenderer();
    }

    @Override
    public final void onEvent(SpriteDrawer renderer) {
        if(pending != null) {
            pending.onEvent(renderer);
        } else {
            current.onEvent(renderer);
        }
    }

    @Override
    public final void onResult(AdType type, String network, int error) {
        current.onResult(type, network, error);
    }
}
