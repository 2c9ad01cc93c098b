/*
 * Stacks three power-up sprites on one pin and depth inside a DecorationGroup: a pulsing super
 * power-up, a magnet shadow tinted with the given background color, and the magnet on top.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.tween.LinearTween;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.graphics.style.theme.Palette;
import com.talrilia.snake.graphics.style.theme.PowerUpStyle;

public final class PowerUpFactory {

    public static DecorationGroup createPowerUps(Vec2 pin, float depth, float size, Color back_color, SpriteFont font) {

        Decoration[] parts = new Decoration[3];

        // Drawn at 80% of size, for example 40 for a size of 50, while the magnet sprites use the
        // full size.
        Sprite super_powerup = new Sprite(RelVector.at(pin), depth, size * 0.8f, SpriteId.powerup_super, font);
        super_powerup.setStroke(Palette.superPowerUp);
        // The halo and the LinearTween share this alpha tween, which starts at 0 and is moved by
        // the LinearTween at PowerUpStyle.pulseSpeed.
        FloatTween alpha = new FloatTween(0);
        super_powerup.setHalo(alpha);

        LinearTween animator = new LinearTween(alpha, PowerUpStyle.pulseSpeed);
        super_powerup.colorSource = animator;
        parts[0] = super_powerup;

        Sprite magnet_powerup_lo = new Sprite(RelVector.at(pin), depth, size, SpriteId.powerup_magnet_shadow, font);
        magnet_powerup_lo.setStroke(back_color);
        parts[1] = magnet_powerup_lo;

        // Placed last in the array, after its shadow at index 1.
        Decoration magnet_powerup_hi = new Sprite(RelVector.at(pin), depth, size, SpriteId.powerup_magnet, font);
        parts[2] = magnet_powerup_hi;

        return new DecorationGroup(pin, parts);
    }
}
