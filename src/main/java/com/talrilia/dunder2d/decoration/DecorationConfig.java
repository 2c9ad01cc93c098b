/*
 * Holds the base settings for a decoration: position, size, size tween, sprite key and velocity.
 * They are kept in package-private final fields set once in the constructor, and REGISTRY starts
 * empty.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.util.Maybe;

public final class DecorationConfig {

    public static final Maybe<DecorationConfig> REGISTRY = Maybe.empty();

    /* base */
    final Vec2 position;
    final float size;
    final FloatTween tween;
    final SpriteKey sprite;
    final Velocity velocity;

    /**
     * Stores the given references as they are; no argument is checked.
     */
    public DecorationConfig(Vec2 position, float size, FloatTween tween, SpriteKey sprite, Velocity velocity) {
        this.position = position;
        this.size = size;
        this.tween = tween;
        this.sprite = sprite;
        this.velocity = velocity;
    }
}
