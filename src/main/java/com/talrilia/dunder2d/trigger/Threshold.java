/*
 * Holds a crossing rule together with previous and current values for spotting when a value passes
 * a threshold. INCREASE fires when the value goes from below to at-or-above the threshold, and
 * DECREASE when it goes from above to at-or-below. BOTH fires whenever the value moves to the
 * other side. E.g. threshold 1, previous 0.8 and now 1.0 counts as a crossing for INCREASE and
 * BOTH.
 */
package com.talrilia.dunder2d.trigger;

public final class Threshold {

    public static final Crossing RISING = Crossing.INCREASE;
    public static final Crossing FALLING = Crossing.DECREASE;
    public static final Crossing CHANGING = Crossing.BOTH;

    public enum Crossing {
        INCREASE(){@Override public boolean crosses(float threshold, float prev, float now){
            return ((now >= threshold) && (prev < threshold));
        }},
        DECREASE(){@Override public boolean crosses(float threshold, float prev, float now){
            return ((now <= threshold) && (prev > threshold));
        }},
        BOTH(){@Override public boolean crosses(float threshold, float prev, float now){
            // Equality counts as the upper side, so with threshold 1 both 0.9 to 1.0 and 1.0 to
            // 0.9 fire.
            return ((now < threshold) ^ (prev < threshold));
        }};
        public abstract boolean crosses(float threshold, float prev, float now);
    }

    public final Crossing crossing;

    public final float hysteresis;

    /**
     * Both start at zero in the constructor.
     */
    public float previous, current;

    public Threshold(Crossing crossing) {
        this.crossing = crossing; this.hysteresis = 0.5f;
        this.previous = 0f; this.current = 0f;
    }

}
