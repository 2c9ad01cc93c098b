/*
 * Holds a counter label, its eased timer and a FoodSpawner. On construction it starts a tween
 * lifting the label's position by -0.45 over 0.8 with sine-out easing, matching LinkData and
 * ChainTracker.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.k.ease.EasedTimer;
import com.talrilia.dunder2d.text.layout.CounterLabel;

public final class TailAnchor {

    /**
     * Information label.
     */
    public final CounterLabel pivot;

    /**
     * Timer applied to the pivot.
     */
    public final EasedTimer pivotColor;

    public final FoodSpawner link;

    /**
     * Tween moving the pivot.
     */
    public final PathTween tween;

    public TailAnchor(CounterLabel pivot, EasedTimer pivotColor, FoodSpawner link) {
        this.pivot = pivot;
        this.pivotColor = pivotColor;
        this.link = link;
        this.tween = new PathTween();

        // The label's own position object goes to the tween.
        tween.moveTo(pivot.getPosition(), 0.0F, -0.45F, 0.8F, Easing.sineOut);
    }
}
