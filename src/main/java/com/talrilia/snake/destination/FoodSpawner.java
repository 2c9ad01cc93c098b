/*
 * Keeps the live pool of edible bodies for a level and refills it in rounds. Each round adds every
 * edible of one randomly drawn food cluster. When the shared ClusterState countdown is exactly
 * zero, a round may also add one powerup from a cluster that has none live. add() is the removal
 * callback: eaten food scores, restarts the shrink effect, and triggers a new round once no food
 * remains, while an eaten powerup frees its cluster slot.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.g.indexing.Indexer;
import com.talrilia.dunder2d.g.indexing.RandomIndexer;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.units.EntityGroup;
import com.talrilia.dunder2d.util.ArrayStore;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.dunder2d.motion.NoopMotion;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.model.level.Marker;
import com.talrilia.snake.model.level.Stage;
import com.talrilia.snake.scene.GameContext;

public final class FoodSpawner extends EntityGroup<ChainBody> implements ItemListener {

    private final Stage[] clusters;
    private final ClusterState clusterState;
    private final Level level;
    private final GameContext context;

    private final Indexer random;
    private final GrowList<ChainBody> entities;

    public int score;
    private int eatenCount;

    @Override
    public final ArrayStore getUnits() {
        return entities;
    }

    FoodSpawner(Stage[] clusters, ClusterState clusterState, Level level, GameContext context) {
        this.clusters = clusters;
        this.clusterState = clusterState;
        this.level = level;
        this.context = context;

        this.random = new RandomIndexer();
        this.entities = new GrowList<>(ChainBody.class, new ChainBody[100], 0);

        this.score = 0;
        this.eatenCount = 0;

        refillClusters();

    }

    private void refillClusters() {

        int clusterIndex = random.next(clusters.length);
        // eatenCount + 20 is passed to the factory, so this value starts at 20 and rises by one
        // with each food eaten.
        for (ChainBody edible : EdibleFactory.createEdibles(clusters[clusterIndex],
                level.baseRadius, level.getConfig(), eatenCount + 20, context)) {
            entities.add(edible);
        }

        ChainBody[] next;

        ClusterState state = clusterState;
        // Powerups are tried only when powerup clusters exist and the countdown is exactly zero.
        // Otherwise the round adds food only.
        if (state.hasClusters() && state.nextRefill == 0) {
            // Rebuilds the candidates from scratch as the powerup clusters not listed among the
            // active slots. Example: three clusters with index 1 active gives candidates 0 and 2.
            state.candidateCount = 0;
            for (int i = 0; i < state.clusters.length; i++) {
                boolean alreadyActive = false;
                for (int check = 0; check < state.activeCount; check++) {
                    if (state.clusterIndexes[check] == i) {
                        alreadyActive = true;
                    }
                }
                if (!alreadyActive) {
                    state.candidates[state.candidateCount++] = i;
                }
            }

            // If every powerup cluster already has a live powerup, none is added.
            if (state.candidateCount > 0) {
                int candidate = state.candidates[MathUtil.randomIndex(
                        state.candidateCount)];
                Marker[] edibles = state.clusters[candidate].edibles;
                Marker marker = edibles[MathUtil.randomIndex(edibles.length)];
                // When magnets are allowed and the drawn marker is a magnet, nothing spawns this
                // round and no slot is taken.
                boolean skipMagnet = state.magnetAllowed && marker.type == PowerupType.magnet;
                if (!skipMagnet) {
                    ChainBody powerup = EdibleFactory.createEdible(marker, 0,
                            state.level.baseRadius, state.level.getConfig(),
                            0, state.context);
                    // Recorded as active and mapped to its cluster so that add (on removal) can
                    // free the slot later.
                    state.clusterIndexes[state.activeCount++] = candidate;
                    state.entityCluster.put(powerup, candidate);

                    next = new ChainBody[]{powerup};
                } else {
                    next = new ChainBody[0];
                }
            } else {
                next = new ChainBody[0];
            }

        } else {
            next = new ChainBody[0];
        }

        for (ChainBody edible : next) {
            entities.add(edible);
        }

    }

    @Override
    public final GrowList<ChainBody> getItemPool() {
        return entities;
    }

    @Override
    public final void markTargeted(ChainBody object) {

    }

    @Override
    public final void add(ChainBody entity) {
        // The body leaves the pool first, so the loops below see only the bodies that remain.
        entities.remove(entity);

        if (entity.shared == PowerupType.food) {

            // Every remaining body with a scaled radius gets its effect reset and then given 1,
            // which restarts the shrinking applied in update.
            for (int i = 0; i < entities.size; i++) {
                ChainBody other = entities.items[i];
                if (other.holder.isPresent()) {
                    ScaledRadius scaled = other.holder.value;
                    scaled.effect.reset();
                    scaled.effect.add(1f);
                }
            }

            score += entity.chargeCount();
            eatenCount++;

            boolean foodRemaining = false;
            for (int i = 0; i < entities.size; i++) {
                if (entities.items[i].shared == PowerupType.food) {
                    foodRemaining = true;
                    break;
                }
            }
            if (!foodRemaining) {
                ClusterState state = clusterState;
                // Example: if pack() returns 3, the constructor round sees 3 and emptied rounds
                // then see 2, 1 and 0. At 0 a powerup is tried. The countdown then reloads to 3
                // and drops to 2, so a powerup is tried every third refill.
                if (state.hasClusters() && state.nextRefill <= 0) {
                    state.nextRefill = state.random.pack();
                }
                state.nextRefill--;

                refillClusters();
            }

        } else {
            ClusterState state = clusterState;
            // The powerup's cluster comes from entityCluster. A body missing from the map fails
            // when the null Integer is unboxed. The matching slot is overwritten by the last
            // active slot and activeCount shrinks, which makes that cluster a candidate again.
            int clusterIndex = state.entityCluster.get(entity);
            for (int i = 0; i < state.activeCount; i++) {
                if (state.clusterIndexes[i] == clusterIndex) {
                    state.clusterIndexes[i] = state.clusterIndexes[--state.activeCount];
                    return;
                }
            }

            throw new IllegalStateException("Could not determine cluster index for powerup");

        }

    }

    @Override
    public final void clear() {
        // Only food bodies are switched to the no-op motion. Powerups keep their current state.
        for (int i = 0; i < entities.size; i++) {
            ChainBody entity = entities.items[i];
            if (entity.shared == PowerupType.food) {
                entity.setState(NoopMotion.INSTANCE);

            }
        }
    }

    @Override
    public final void update(float dt) {

        for (int i = 0; i < entities.size; i++) {
            ChainBody entity = entities.items[i];
            if (entity.holder.isPresent()) {
                ScaledRadius scaled = entity.holder.value;
                scaled.effect.consume(dt);
                // Each frame the radius drops by growthRate times the effect amount, floored at
                // minRadius. Example: radius 10, growthRate 2 and amount 0.5 give 9.
                scaled.radius -= scaled.growthRate * scaled.effect.getAmount();
                scaled.radius = Math.max(scaled.radius, scaled.minRadius);
                scaled.applyRadius();
            }
        }

    }

    @Override
    public final void renderShadow(SpriteDrawer sb) {

    }

    @Override
    public final void render(SpriteDrawer sb) {
        // Two passes draw every body before any charge, so charges sit above all bodies.
        for (int i = 0; i < entities.size; i++) {
            entities.items[i].onEvent(sb);
        }
        for (int i = 0; i < entities.size; i++) {
            entities.items[i].drawCharge(sb);
        }
    }

    @Override
    public final void renderOverlay(SpriteDrawer sb) {

    }

    @Override
    public final void bindSnake(SnakeHeadPlayer ship) {
    }

    @Override
    public final void reset() {
    }
}
