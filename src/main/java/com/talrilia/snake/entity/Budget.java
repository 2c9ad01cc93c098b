/*
 * Resource pool that starts full at maxAmount and reports whether any amount remains. An UNLIMITED
 * budget always reports true, whatever its amount.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.media.audio.SoundManager;

public final class Budget {
    public final Limit limit;
    public final float maxAmount;
    public final SoundManager sound;

    /**
     * Public and mutable; for a LIMITED budget, hasAmount turns false once this value is zero or
     * below.
     */
    public float amount;

    public Budget(Limit limit, float maxAmount, SoundManager sound) {
        this.limit = limit;
        this.maxAmount = maxAmount;
        this.sound = sound;

        this.amount = maxAmount;
    }

    public final boolean hasAmount() {
        return this.limit == Limit.UNLIMITED || this.amount > 0f;
    }

    public enum Limit {

        UNLIMITED, LIMITED

    }
}
