/*
 * Checks a level's clusters and builds the FoodSpawner for it. Every cluster must have no click or
 * drag pointers and no missile or pause-time powerups, and must hold only food or only powerups.
 * Clusters are then split by the type of their first edible. Food clusters must number at least
 * two. Powerup clusters go into a ClusterState seeded from the chain level's spawn area.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.util2.ArrayUtil;
import com.talrilia.dunder2d.util2.ItemFilter;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.model.level.Marker;
import com.talrilia.snake.model.level.Stage;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.game.levels.ChainLevel;

public final class SpawnerFactory {

    private static final ItemFilter<Stage> foodFilter = new ItemFilter<Stage>() {

        @Override
        public boolean matches(Stage cluster) {
            // Checking only the first edible is enough because checkLoopingCluster has already
            // rejected mixed clusters and empty ones.
            return cluster.edibles[0].type == PowerupType.food;
        }

    };

    private static final ItemFilter<Stage> powerupFilter = new ItemFilter<Stage>() {

        @Override
        public boolean matches(Stage cluster) {
            return cluster.edibles[0].type != PowerupType.food;
        }

    };

    /**
     * Validates the level's looping clusters and creates a food spawner for them.
     */
    public static ItemListener createSpawner(Level level, GameContext params) {

        for (Stage cluster : level.clusters) {
            int pointerCount = 0;
            for (int i = 0; i < cluster.edibles.length; i++) {
                if (cluster.edibles[i].pointer) {
                    pointerCount++;
                }
            }
            if (pointerCount > 0) {
                throw new IllegalArgumentException(
                        "Click pointers not allowed in looping clusters");
            }
            if (cluster.getPointerCount() > 0) {
                throw new IllegalArgumentException(
                        "Drag pointers not allowed in looping clusters");
            }
            checkLoopingCluster(cluster);
        }

        Stage[] clusters = level.clusters;
        Stage[] foodClusters = ArrayUtil.filter(clusters, foodFilter);

        // Zero or one food cluster is rejected.
        if (foodClusters.length <= 1) {
            throw new IllegalArgumentException("Expected at least 2 food clusters");
        }

        Stage[] powerupClusters = ArrayUtil.filter(clusters, powerupFilter);
        // The level's session must be a ChainLevel, or the cast throws ClassCastException. Magnets
        // count as allowed when the context has any.
        ClusterState state = new ClusterState(powerupClusters,
                ((ChainLevel) level.session).level.spawnArea, level,
                params.magnets.hasAny(), params);
        return new FoodSpawner(foodClusters, state, level, params);
    }

    private static void checkLoopingCluster(Stage cluster) {

        Marker[] edibles = cluster.edibles;
        boolean foodFound = false;
        boolean powerupFound = false;
        for (int i = 0; i < edibles.length; i++) {
            PowerupType type = edibles[i].type;
            if (type == PowerupType.missile) {
                throw new IllegalArgumentException(
                        "Missile powerups not allowed in looping clusters");

            } else if (type == PowerupType.pauseTime) {
                throw new IllegalArgumentException(
                        "Pause time powerups not allowed in looping clusters");

            } else if (type == PowerupType.food) {
                foodFound = true;

            } else {
                powerupFound = true;

            }
        }
        // Equal flags mean the cluster has both kinds or, if empty, neither, and both cases are
        // rejected. Missile and pause-time edibles have already thrown before this check.
        if (foodFound == powerupFound) {
            throw new IllegalArgumentException(
                    "Both foodFound and powerupFound are " + foodFound
                            + ". Do not mix food and powerups in looping clusters");
        }
    }

}
