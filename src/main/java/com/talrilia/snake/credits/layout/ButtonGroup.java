package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.motion.actions.ActionController;

/**
 * Aggregates buttons so their input can be enabled or disabled together.
 */
public final class ButtonGroup {

    public final ActionController[] buttons;

    ButtonGroup(ActionController... buttons) {
        // The varargs array is stored as passed, not copied, so later writes to it affect the
        // group.
        this.buttons = buttons;
    }

    public void setEnabled(boolean active) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].active = active;
        }
    }
}
