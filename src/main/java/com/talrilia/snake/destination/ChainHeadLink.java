package com.talrilia.snake.destination;

import com.talrilia.dunder2d.text.layout.StringLabel;

public final class ChainHeadLink extends PopupAnimation {

    /**
     * First label; its position is the animation origin.
     */
    public final StringLabel first;

    /**
     * Second label.
     */
    public final StringLabel second;

    public ChainHeadLink(float time, StringLabel first, StringLabel second) {
        // The origin comes from the first label only. The second label does not affect where the
        // animation starts.
        super(first.getPosition(), time, 0f);

        this.first = first;
        this.second = second;
    }

}
