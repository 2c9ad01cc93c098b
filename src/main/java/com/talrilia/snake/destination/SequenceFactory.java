/*
 * Builds a color blend with three stops: two copies of the start color, then the start color with
 * alpha scaled to 0. The exponents {2, 1} are validated against the stops and passed through
 * cumulative before construction.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.k.color.Blendable;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.MultiColorInterpolator;

final class SequenceFactory {
    static Blendable createSequence(Color start) {
        final Color[] colorStops = { start.copy(), start.copy(), start.scaleAlpha(0) };

        final int[] exponents = { 2, 1 };
        MultiColorInterpolator.validate(colorStops, exponents);
        return new MultiColorInterpolator(start, colorStops, MultiColorInterpolator.cumulative(exponents));
    }
}
