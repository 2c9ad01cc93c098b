/*
 * Carries the settings for one decoration (position, size, tween, color, scale and sprite), fixed
 * at construction. It derives a height from the tween's current value.
 */
package com.talrilia.dunder2d.decoration;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.util.Maybe;

public final class DecorationSpec {

    public static final Maybe<DecorationSpec> REGISTRY = Maybe.empty();

    final Vec2 position;
    final float size;
    final FloatTween tween;
    final Color color;
    private final float scale;
    final SpriteKey sprite;

    public DecorationSpec(Vec2 position, float size, FloatTween tween, Color color, float scale, SpriteKey sprite) {
        this.position = position;
        this.size = size;
        this.tween = tween;
        this.color = color;
        this.scale = scale;
        this.sprite = sprite;
    }

    public final float getHeight() {
        // Follows the tween as it moves: scale 2 with tween.current 15 gives 30.
        return scale * tween.current;
    }
}
