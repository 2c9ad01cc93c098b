/*
 * Builds a missile entity on each create call, with a fresh position, angle and tweens per call.
 * One position vector is passed to the sprite, its viewport clamp, the rotating mover and the
 * SnakeHead, so moving it moves every view of the missile.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.util.Factory;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.motion.RotatingMover;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.particle.QuadSprite;
import com.talrilia.dunder2d.o.value.ClampedValue;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.snake.theme.Slot;
import com.talrilia.snake.entity.SnakeHead;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.GameContext;

public final class MissileFactory implements Factory {
    final Level level;
    final float scale;
    final GameContext context;
    
    
    public MissileFactory(Level level, float scale, GameContext context) {
        this.level = level;
        this.scale = scale;
        this.context = context;
    }
    
    
    @Override
    public final Object create() {
        float scale = this.scale;
        GameContext context = this.context;
        
        AbsVector position = AbsVector.zero();
        
        // Starts at the factory scale, so with scale 2 the tween begins at 2; this same tween goes
        // to both the sprite and the SnakeHead.
        FloatTween speedTween = new FloatTween(1f * scale);
        Angle angle = Angle.of(0);
        
        // Shadow offset scales with the factory scale: scale 2 gives (3.2, -3.2).
        AbsVector shadowOffset = AbsVector.of(1.6f * scale, -1.6f * scale);
        Particle[] particles = new Particle[] {
            new QuadSprite(
                new ClampedValue(position, context.viewport),
                SpriteId.powerup_missile_projectile,
                position,
                speedTween,
                angle,
                SpriteId.powerup_missile_projectile_shadow,
                Slot.INDEX,
                shadowOffset
            )
        };
        
        // Missile speed is 2.7 times the level's snake speed, read at creation time: a snake speed
        // of 10 gives 27.
        FloatTween missileSpeed = new FloatTween(level.snake.speed * 2.7f);
        RotatingMover missileMotion = new RotatingMover(position, angle, missileSpeed);
        
        return new SnakeHead(
            position,
            particles,
            speedTween,
            angle,
            missileSpeed,
            missileMotion,
            new CallbackScaling()
        );
    }
}
