/*
 * Carries a world the player tapped while it was unlocked, so WorldSelectScreen.onAction can set
 * the footer's world and move to it.
 */
package com.talrilia.snake.world.select;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.snake.game.data.world.World;

public final class SelectWorldAction implements Easing {
    final World world;

    public SelectWorldAction(World world) {
        this.world = world;
    }
}
