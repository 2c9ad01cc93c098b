/*
 * Bundles the per-level state objects that other systems read: entity and gate groups, the item
 * system, bounds sources, two accumulators and the effect clock. As a Completion, invoke fires the
 * entity group first and then the gate group. primaryBounds holds the result of calling copy on
 * the bounds argument at construction, while bounds keeps the argument itself.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Completion;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.timing.Accumulator;

public final class LevelState implements Completion {
    public final ParticleGroup2 entities;
    public final ParticleGroup gates;
    public final ItemSystem effects;
    public final ThreeColorSource primaryBounds;
    public final ThreeColorSource bounds;
    public final ThreeColorSource secondaryBounds;
    public final Accumulator primaryLayer;
    public final Accumulator secondaryLayer;
    public final EffectRunnerGroup clock;
    
    
    public LevelState(ParticleGroup2 entities,
                      ParticleGroup gates,
                      ItemSystem effects,
                      ThreeColorSource bounds,
                      ThreeColorSource secondaryBounds,
                      Accumulator primaryLayer,
                      Accumulator secondaryLayer,
                      EffectRunnerGroup clock) {
        
        this.entities = entities;
        this.gates = gates;
        this.effects = effects;
        this.primaryBounds = bounds.copy();
        this.bounds = bounds;
        this.secondaryBounds = secondaryBounds;
        this.primaryLayer = primaryLayer;
        this.secondaryLayer = secondaryLayer;
        this.clock = clock;
    }
    
    @Override
    public void invoke() {
        entities.invoke();
        gates.invoke();
    }
}
