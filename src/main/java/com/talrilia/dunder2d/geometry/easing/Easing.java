/*
 * Empty marker interface with no methods; timing.Tween imports a different Easing type.
 */
package com.talrilia.dunder2d.geometry.easing;

public interface Easing {
}
