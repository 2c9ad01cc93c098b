/*
 * Turns a level's Movement definition into a runnable Motion, choosing a point sequence, an orbit
 * or a finite path by the definition's category. Each branch computes the same start delay, and
 * point-based branches put the start position before the definition's positions.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.motion.Motion;
import com.talrilia.dunder2d.motion.OrbitMotion;
import com.talrilia.dunder2d.motion.PathFollower;
import com.talrilia.dunder2d.motion.SequenceFollower;
import com.talrilia.snake.model.geometry.Position;
import com.talrilia.snake.model.level.Movement;

final class PathFactory {
    
    
    static Motion createMovement(Vec2 startPosition, Movement definition, boolean delayMotion) {
        // When delayMotion is set, this warm-up comes before the definition's own delay: a
        // definition delay of 0.5 gives 1.75 with warm-up and 0.5 without.
        float warmupDelay = 1.25f;
        
        float delay;
        float duration;
        float wait;
        
        switch (definition.category) {
            case path: {
                Vec2[] positions = toPoints(startPosition, definition.positions);
                delay = !delayMotion ? 0.0f : warmupDelay;
                delay += definition.delay;
                
                return new SequenceFollower(
                    positions,
                    definition.pattern,
                    definition.algorithm,
                    delay,
                    definition.duration,
                    definition.wait
                );
            }
            case circle: {
                // The orbit center is the first listed position, so a circle needs at least one;
                // the body orbits from startPosition around it.
                AbsVector centerPoint = definition.positions[0].toVector2();
                delay = !delayMotion ? 0.0f : warmupDelay;
                delay += definition.delay;
                duration = definition.duration;
                wait = definition.wait;
                
                return new OrbitMotion(
                    startPosition,
                    centerPoint,
                    definition.rotation,
                    definition.slices,
                    definition.algorithm,
                    delay,
                    duration,
                    wait
                );
            }
            case terminable: {
                Vec2[] positions = toPoints(startPosition, definition.positions);
                delay = !delayMotion ? 0.0f : warmupDelay;
                delay += definition.delay;
                duration = definition.duration;
                wait = definition.wait;
                // Only the terminable category reads linger.
                float linger = definition.linger;
                
                return new PathFollower(
                    positions,
                    definition.algorithm,
                    delay,
                    duration,
                    wait,
                    linger
                );
            }
            default: {
                // Any category without a branch here fails at creation, with the category in the
                // message.
                throw new IllegalArgumentException("Unrecognized category: " + definition.category);
            }
        }
    }
    
    private static Vec2[] toPoints(Vec2 absStartPosition, Position[] positions) {
        // The backing array is an AbsVector[], so a start position that is not an AbsVector throws
        // ArrayStoreException. The result has one more slot than positions: two positions give
        // three points, with the start first.
        Vec2[] points = new AbsVector[positions.length + 1];
        points[0] = absStartPosition;
        for (int i = 1; i < points.length; i++) {
            points[i] = positions[i - 1].toVector2();
        }
        
        return points;
    }
}
