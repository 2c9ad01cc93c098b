/*
 * Tutorial hints, each holding its display text taken from the style texts.
 */
package com.talrilia.snake.modeselect;

import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.snake.theme.Styles;

public enum  TutorialMode {

    TAP_DRAG  (Styles.Content.Texts.tapDrag),
    KEEP_DISTANCE (Styles.Content.Texts.keepDistance),
    EAT_BOMBS (Styles.Content.Texts.eatBombs);

    public final String label;

    TutorialMode(AsciiBytes asciiName){
        // The text is copied from the AsciiBytes value once, when the constant is built.
        label = asciiName.value;
    }
}
