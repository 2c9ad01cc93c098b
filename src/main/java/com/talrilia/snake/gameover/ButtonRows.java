/*
 * Names the three card layouts by how many rows of buttons they hold, and maps a computed row
 * count back to one of them.
 */
package com.talrilia.snake.gameover;

import com.talrilia.dunder2d.util.Identifiable;

public enum ButtonRows implements Identifiable {

    ONE_BUTTON_ROW    (1),
    TWO_BUTTON_ROWS   (2),
    THREE_BUTTON_ROWS (3);

    /**
     * Cached once because values() returns a new array on every call.
     */
    private static final ButtonRows[] allValues = values();

    private final int rowCount;

    ButtonRows(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * Linear scan; a count with no match, such as 0 or 4, falls back to ONE_BUTTON_ROW.
     */
    static ButtonRows fromRowCount(int rowCount) {
        for (int i = 0; i < allValues.length; i += 1) {
            if (allValues[i].rowCount == rowCount) {
                return allValues[i];
            }
        }
        return ONE_BUTTON_ROW;
    }
}
