/*
 * Runs the per-frame lifecycle of pooled missiles. Each flying missile is tested against level
 * obstacles, level gates, powerup gates, snake segments and walls in that order, and the first hit
 * decides the outcome. A hit spawns particles, stops the missile, moves overlapping non-magnet
 * obstacles and touched level gates into the level clock's effect runner, and plays the hit sound.
 * Stopped missiles whose animator has completed go back to the pool and leave the particle
 * container.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.motion.NullTargetMotion;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.particle.ParticleContainer;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.units.EntityGroup;
import com.talrilia.dunder2d.util.ArrayStore;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Pool;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.collision.CollisionChecker;
import com.talrilia.snake.collision.Overlap;
import com.talrilia.snake.entity.ActiveBody;
import com.talrilia.snake.entity.Magnet;
import com.talrilia.snake.entity.SnakeHead;
import com.talrilia.snake.entity.SnakeSegment;
import com.talrilia.snake.entity.TetherBody;
import com.talrilia.snake.entity.WallBounds;

public final class MissileSystem extends EntityGroup<SnakeHead> {
    public final Pool<SnakeHead> pool;
    public final ParticleSystem particleSystem;
    public final SnakeChain snake;
    public final LevelState level;
    public final Maybe<PowerupController> powerup;
    public final ItemGroup itemGroup;
    public final SoundManager soundManager;
    public final ParticleContainer particles;
    /**
     * Temporary current value for the missile's getSize tween during the hit sweep.
     */
    public final float startValue;
    
    
    public MissileSystem(Pool<SnakeHead> pool,
                         ParticleSystem particleSystem,
                         SnakeChain snake,
                         LevelState level,
                         Maybe<PowerupController> powerup,
                         ItemGroup itemGroup,
                         float startValue,
                         SoundManager soundManager,
                         ParticleContainer particles) {
        
        this.pool = pool;
        this.particleSystem = particleSystem;
        this.snake = snake;
        this.level = level;
        this.powerup = powerup;
        this.itemGroup = itemGroup;
        this.soundManager = soundManager;
        this.particles = particles;
        this.startValue = startValue;
    }
    
    public final void updateMissiles() {
        // Walks from the end, so entries released during the loop lie above the ones still to be
        // visited.
        for (int i = pool.size - 1; i >= 0; i--) {
            SnakeHead missile = pool.items[i];
            
            if (!missile.stopped) {
                // Lists are re-read for each missile, so bodies removed by an earlier missile's
                // hit are not tested again.
                GrowList<ActiveBody> obstacles = level.entities.particles;
                GrowList<TetherBody> barriers = level.gates.particles;
                GrowList<SnakeSegment> snakeSegments = snake.segments;
                GrowList<WallBounds> walls = itemGroup.items;
                
                // Without an active powerup, an empty array makes the gate check a no-op.
                TetherBody[] gates = powerup.isPresent()
                    ? powerup.value.model.segments
                    : new TetherBody[0];
                
                CollisionResult result = CollisionResult.NONE;
                
                // check obstacles:
                for (int k = 0; k < obstacles.size; k++) {
                    ActiveBody obstacle = obstacles.items[k];
                    
                    // The first overlapping obstacle decides: a Magnet yields GENERATOR and
                    // anything else OBSTACLE. A missile touching a magnet stops here and never
                    // tests barriers or walls.
                    if (Overlap.overlaps(missile, obstacle)) {
                        result = obstacle instanceof Magnet
                            ? CollisionResult.GENERATOR
                            : CollisionResult.OBSTACLE;
                        break;
                    }
                }
                
                // if no collision, check barriers:
                if (result == CollisionResult.NONE) {
                    for (int k = 0; k < barriers.size; k++) {
                        TetherBody barrier = barriers.items[k];
                        
                        if (CollisionChecker.detect(missile, barrier).hasAnyHit()) {
                            result = CollisionResult.OBSTACLE;
                            break;
                        }
                    }
                }
                
                // if no collision, check gates:
                if (result == CollisionResult.NONE) {
                    for (int k = 0; k < gates.length; k++) {
                        TetherBody gate = gates[k];
                        
                        if (CollisionChecker.detect(missile, gate).hasAnyHit()) {
                            result = CollisionResult.GATE;
                            break;
                        }
                    }
                }
                
                // if no collision, check snake:
                if (result == CollisionResult.NONE) {
                    // Starts at 1, so the segment at index 0 never counts as a hit.
                    for (int k = 1; k < snakeSegments.size; k++) {
                        SnakeSegment segment = snakeSegments.items[k];
                        
                        if (Overlap.overlaps(missile, segment)) {
                            result = CollisionResult.SNAKE;
                            break;
                        }
                    }
                }
                
                // if no collision, check walls:
                if (result == CollisionResult.NONE) {
                    for (int k = 0; k < walls.size; k++) {
                        WallBounds wall = walls.items[k];
                        
                        // Being outside any single wall's bounds counts as a wall hit.
                        if (wall.isOutside(missile)) {
                            result = CollisionResult.WALL;
                            break;
                        }
                    }
                }
                
                if (result != CollisionResult.NONE) {
                    // play particle system:
                    particleSystem.spawn(missile.getPosition(), NullTargetMotion.INSTANCE);
                    
                    // Stopping here routes the missile into the else branch on later frames, where
                    // it waits for its animator to finish.
                    missile.stop();
                    
                    
                    // temporarily apply the start value while clearing overlapping bodies:
                    LevelState level = this.level;
                    float startValue = this.startValue;
                    
                    FloatTween speedTween = missile.getSize();
                    EffectRunner effectRunner = level.clock.getRunner();
                    float speed = speedTween.current;
                    
                    // Overlap and collision tests in both sweeps below run while the size tween
                    // holds startValue; the old value is restored only after both sweeps.
                    speedTween.current = startValue;
                    
                    // hand overlapping obstacles to the effect runner and remove them:
                    ParticleGroup2 obstacleGroup = level.entities;
                    
                    // Reverse index loop because removeShift closes the gap at k, which would
                    // otherwise skip the next entry.
                    for (int k = obstacleGroup.particles.size - 1; k >= 0; k--) {
                        ActiveBody obstacle = obstacleGroup.particles.items[k];
                        
                        // Magnets are left in place; only other overlapping obstacles are handed
                        // over.
                        if (obstacle instanceof Magnet) {
                        } else if (Overlap.overlaps(obstacle, missile)) {
                            
                            effectRunner.add(obstacle);
                            obstacleGroup.particles.removeShift(k);
                            // Each removed obstacle is reported to the group's spawner after it
                            // leaves the list.
                            obstacleGroup.spawner.onContactEnd(obstacle);
                        }
                    }
                    
                    // same for gates it hits:
                    ParticleGroup gateGroup = level.gates;
                    
                    // Only the level's own gates are swept; powerup gates that produced a GATE
                    // result stay where they are.
                    for (int k = gateGroup.particles.size - 1; k >= 0; k--) {
                        TetherBody gate = gateGroup.particles.items[k];
                        
                        if (CollisionChecker.detect(missile, gate).hasAnyHit()) {
                            effectRunner.add(gate);
                            gateGroup.particles.removeShift(k);
                            gateGroup.config.onContactEnd(gate);
                        }
                    }
                    
                    // restore the previous value:
                    speedTween.current = speed;
                    // Runs the effect runner once, after all removed bodies have been added.
                    effectRunner.step();
                    
                    // result is never NONE here, so the null sound of NONE is never requested.
                    soundManager.playOnce(CollisionResult.soundFor(result));
                }
            } else {
                // Missiles are released only after their stop animation completes, so the pool
                // slot and particle entry stay alive while it plays.
                if (missile.stopped && missile.animator.isComplete()) {
                    pool.release(i);
                    particles.remove(missile);
                }
            }
        }
    }
    
    
    
    /**
     * Every hit kind maps to the same sound; NONE carries null and only marks that no hit has been
     * found yet.
     */
    private enum CollisionResult {
        NONE(null),
        OBSTACLE(SoundEvent.missile_hit),
        GENERATOR(SoundEvent.missile_hit),
        GATE(SoundEvent.missile_hit),
        WALL(SoundEvent.missile_hit),
        SNAKE(SoundEvent.missile_hit);
        
        private final SoundEvent hitSound;
        
        
        public static SoundEvent soundFor(CollisionResult result) {
            return result.hitSound;
        }
        
        
        private CollisionResult(SoundEvent hitSound) {
            this.hitSound = hitSound;
        }
    }
    
    @Override
    public ArrayStore getUnits() {
        return pool;
    }
}
