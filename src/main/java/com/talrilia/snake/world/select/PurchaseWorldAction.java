/*
 * Carries the world the player tapped while it was locked, so WorldSelectScreen.onAction can buy
 * it or show the locked overlay.
 */
package com.talrilia.snake.world.select;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.snake.game.data.world.World;

public final class PurchaseWorldAction implements Easing {
    final World world;

    public PurchaseWorldAction(World world) {
        this.world = world;
    }
}
