/*
 * Holds the powerup-cluster bookkeeping that FoodSpawner reads and updates. It keeps the powerup
 * clusters, a countdown to the next powerup attempt, and the cluster indexes that have a live
 * powerup in their first activeCount slots. It also keeps a scratch array of free candidates and a
 * map from each spawned powerup to its cluster.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.util.IntPair;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.model.level.Stage;
import com.talrilia.snake.scene.GameContext;
import java.util.HashMap;
import java.util.Map;

final class ClusterState {

    final boolean magnetAllowed;
    final Stage[] clusters;

    final IntPair random;
    final Level level;
    final GameContext context;

    /**
     * Seeded from random.pack(). refillClusters tries a powerup only when this is exactly zero.
     */
    int nextRefill;
    int[] clusterIndexes;
    int activeCount;
    int[] candidates;
    int candidateCount;
    Map<ChainBody, Integer> entityCluster;

    ClusterState(Stage[] clusters, IntPair random,
                 Level level, boolean magnetAllowed, GameContext context) {

        this.clusters = clusters;
        this.random = random;
        this.level = level;
        this.magnetAllowed = magnetAllowed;
        this.context = context;

        this.nextRefill = random.pack();
        this.clusterIndexes = new int[clusters.length];
        this.activeCount = 0;
        this.candidates = new int[clusters.length];
        this.candidateCount = 0;
        this.entityCluster = new HashMap<>();
    }

    final boolean hasClusters() {
        return clusters.length > 0;
    }
}
