/*
 * Mutable progress holder starting at 0 and built only through create(). EMPTY is a shared empty
 * Maybe for callers with no state.
 */
package com.talrilia.dunder2d.geometry.progress;

import com.talrilia.dunder2d.util.Maybe;

public final class ProgressState {

    public static final Maybe<ProgressState> EMPTY = Maybe.empty();

    public float progress;

    private ProgressState() {
        this.progress = 0;
    }

    public static ProgressState create() {
        return new ProgressState();
    }
}
