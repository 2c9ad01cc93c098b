/*
 * Launches shooting stars as the rating bar reveals stars. Each onRatingSelected call takes the
 * next unused star at activeCount and aims it from the slot at the counter of its colour. It gives
 * the star a scale curve and a particle trail coloured to match, then counts it as active.
 * LevelCompleteScreen resets activeCount, sets targetCount, and reads both to tell when every star
 * has landed.
 */
package com.talrilia.snake.badge;

import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.k.particle.Distribution;
import com.talrilia.dunder2d.k.particle.DotRenderer;
import com.talrilia.dunder2d.k.particle.EmitterConfig;
import com.talrilia.dunder2d.k.particle.EmitterSet;
import com.talrilia.dunder2d.k.particle.ParticleEmitter;
import com.talrilia.dunder2d.k.particle.ParticleInitializer;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.k.particle.RandomSpawner;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.scene.StarColor;
import com.talrilia.snake.theme.Styles;

public final class ShootingStarPool implements RatingListener {
    final ShootingStar[] stars;
    /**
     * Number of stars launched so far. Stars below this index are live and stepped by the screen.
     */
    int activeCount;
    /**
     * Number of launches expected for the current result, set by the screen from the stars gained.
     */
    int targetCount;

    ShootingStarPool(ShootingStar[] stars) {
        this.stars = stars;
        this.activeCount = 0;
    }

    @Override
    public final void onRatingSelected(StarColor rating, Vec2 slotPos) {
        // Expects fewer launches than the pool holds. activeCount always indexes the next free
        // star.
        ShootingStar daDude = this.stars[this.activeCount];

        daDude.starColor = rating;
        Sprite sprite = daDude.body;
        // The colour chooses both the sprite and, in update, which counter and landing sound
        // apply.
        sprite.sprite = rating.color;

        // Start at the rating slot
        Vec2 starAnchor = daDude.body.getPosition();
        starAnchor.copyFrom(slotPos);
        daDude.body.setFrom(0.0f);

        // Fly towards the matching star counter
        Vec2 targetPos;
        if (rating == StarColor.RED) {
            targetPos = daDude.player.redStar.shape.getPosition();
        } else {
            targetPos = daDude.player.goldStar.shape.getPosition();
        }

        // The move is the offset from the slot to the counter. A slot at (2, 5) and a counter at
        // (8, 1) give a move of (6, -4).
        float velocityX = targetPos.getX() - slotPos.getX();
        float velocityY = targetPos.getY() - slotPos.getY();
        daDude.motion.moveTo(daDude.body.getPosition(), velocityX, velocityY, daDude.size, Easing.sineOut);

        CallbackScaling callback = new CallbackScaling();
        ScalingTask scaling = new ScalingTask(new FloatTween(1.0f), callback);
        // Scale follows shootingStarScale over the same length as the flight and reaches the body
        // through its colorSource.
        scaling.start(EasingTables.shootingStarScale.curve, 0.0f, daDude.size);

        TweenFloat tween = new TweenFloat(daDude.body, scaling, false);
        daDude.body.colorSource = tween;

        // Trail particles spawn at the star's current position
        Sprite star = daDude.body;
        // Reads the star's position at each spawn, so trail particles are emitted along the moving
        // star's path.
        ParticleInitializer trailInit = new ParticleInitializer() {
            @Override
            public final void initialize(Vec2 pos) {
                pos.copyFrom(star.getPosition());
            }
        };
        ColorLerp trailColor = rating == StarColor.RED
                ? Styles.Visuals.ThemeColors.ShadowStyle.redTrail
                : Styles.Visuals.ThemeColors.ShadowStyle.goldTrail;
        EmitterSet emitter = EmitterSet.of(
                new RandomSpawner(trailColor));
        DotRenderer config = new DotRenderer(star.getDepth());
        EmitterConfig ec = new EmitterConfig(1,
                Styles.Visuals.ThemeColors.ShadowStyle.lifetime,
                Styles.Visuals.ThemeColors.ShadowStyle.size,
                Styles.Visuals.ThemeColors.ShadowStyle.speed,
                0.0f, EasingTables.shootingStarParticleScale.curve,
                Easing.ease,
                EasingTables.shootingStarParticleLevitation.curve,
                Distribution.RANDOM, config, Styles.Visuals.ThemeColors.ShadowStyle.spread, emitter);
        ParticleSystem system = new ParticleSystem(Styles.Visuals.ThemeColors.ShadowStyle.interval, ec);
        daDude.trail = new ParticleEmitter(system, .03f, trailInit);
        // Clearing collected is what makes update start moving this star; activeCount then points
        // at the next free star.
        daDude.collected = false;
        this.activeCount++;
    }
}
