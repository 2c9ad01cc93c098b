/*
 * Builds a TimedAction whose target and timer are the same outline, so slow mode resizes the
 * outline it draws.
 */
package com.talrilia.dunder2d.motion.actions;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.region.Region;

public final class ActionFactory {

    public static TimedAction create(Outline outline, Region listener, float slowFactor) {
        return new TimedAction(outline, outline, listener, slowFactor);
    }
}
