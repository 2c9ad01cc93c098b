/*
 * Builds pulsing color sources for map stars by tweening a 1.0 to 0.9 scaling task, with asc
 * passed straight through.
 */
package com.talrilia.snake.map;

import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.snake.scene.EffectFactory;

public final class MapEffects {
    static TweenFloat createPulse(Sprite sprite, boolean asc) {
        ScalingTask scale = EffectFactory.scaling(1.0F, 0.9F);
        return new TweenFloat(sprite, scale, asc);
    }

}
