/*
 * One star that flies from a revealed rating slot to the matching red or gold counter of the
 * shared StarPair. ShootingStarPool.onRatingSelected sets its colour, path and trail, and
 * LevelCompleteScreen.update moves it and marks it collected when it lands.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.k.particle.ParticleEmitter;
import com.talrilia.snake.scene.StarColor;
import com.talrilia.snake.scene.StarPair;

final class ShootingStar {
    final Sprite body;
    ParticleEmitter trail;
    final float size;
    final StarPair player;
    final PathTween motion;
    boolean collected;
    StarColor starColor;
    final SoundManager soundPlayer;

    ShootingStar(Sprite sprite, StarPair button, SoundManager player) {
        this.body = sprite;
        // Passed by onRatingSelected as the length of both the moveTo flight and the scale curve.
        this.size = 1.0f;
        this.player = button;
        this.soundPlayer = player;
        this.motion = new PathTween(); // inactive until launched
        this.collected = true; // nothing to animate until launched
    }
}
