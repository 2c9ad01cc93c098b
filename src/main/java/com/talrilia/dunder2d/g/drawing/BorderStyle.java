/*
 * Pairs a FloatTween named bounds with a color. EMPTY is a shared empty Maybe for BorderBuilder
 * calls that pass no style.
 */
package com.talrilia.dunder2d.g.drawing;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.util.Maybe;

public final class BorderStyle {

    public static final Maybe<BorderStyle> EMPTY = Maybe.empty();

    public final FloatTween bounds;
    public final Color color;

    public BorderStyle(
            FloatTween bounds,
            Color color
    ) {
        this.bounds = bounds;
        this.color = color;
    }
}
