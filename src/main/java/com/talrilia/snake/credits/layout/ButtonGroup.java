package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.ui.button.Button;

/**
 * Aggregates buttons so their input can be enabled or disabled together.
 */
public final class ButtonGroup {

    public final Button[] buttons;

    ButtonGroup(Button... buttons) {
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
