/*
 * Carries the world and level of one map node as an input value that LevelMapScreen.onAction
 * recognises by type.
 */
package com.talrilia.snake.map;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;

final class LevelSelectAction implements Easing {
    final World world;
    final Level level;

    LevelSelectAction(World world, Level level) {
        this.world = world;
        this.level = level;
    }
}
