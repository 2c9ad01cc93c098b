/*
 * Holds the ordered snakes of the shop carousel and draws only a window of at most nine around
 * centerIndex. SnakeRaceScreen.update sets centerIndex each frame before updating the same window.
 */
package com.talrilia.snake.shop.race;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.scene.SnakeChain;

public final class SnakeStrip implements Listener
{
    public final SnakeChain[] snakes;
    final ProgressManager profile;

    int centerIndex;

    public SnakeStrip(SnakeChain[] snakes, ProgressManager profile){
        this.snakes = snakes;
        this.profile = profile;
    }

    // only the snakes within four places of the centre are drawn and updated
    final int firstVisibleIndex(){
        return Math.max(0, centerIndex - 4);
    }

    final int lastVisibleIndex(){
        // Example: with 6 snakes and centerIndex 4 the window runs from 0 to 5; at centerIndex 0
        // it runs from 0 to 4.
        return Math.min(snakes.length - 1, centerIndex + 4);
    }

    @Override
    public final void onEvent(SpriteDrawer drawer){
        for (int i = firstVisibleIndex(), l = lastVisibleIndex(); i <= l; ++i) {
            snakes[i].onEvent(drawer);
        }
    }
}
