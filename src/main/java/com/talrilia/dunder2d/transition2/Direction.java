/*
 * Two answer constants that are also Easing values, so a button's answer travels as the Easing
 * that onAction takes.
 */
package com.talrilia.dunder2d.transition2;

import com.talrilia.dunder2d.geometry.easing.Easing;

/**
 * The answer a dialog button gives: POSITIVE (ok, yes, the right-hand button) or NEGATIVE (no,
 * the left-hand button, and back).
 */
public enum Direction implements Easing {
    POSITIVE,
    NEGATIVE,
}
