/*
 * Holds the red and gold star displays and feeds them the profile's star totals each frame,
 * optionally shifted by an offset. update sets each counter and then advances both pulse
 * animations; reset restarts the pulse of one star.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.progress.ProgressManager;

public final class StarPair {

    public int offsetX;
    public int offsetY;

    private final ProgressManager profile;

    public final StarSprite redStar;
    public final StarSprite goldStar;

    public int mode;

    public StarPair(ProgressManager profile, StarSprite redStar, StarSprite goldStar) {
        this.profile = profile;
        this.redStar = redStar;
        this.goldStar = goldStar;
        this.mode = Mode.ANCHORED;
    }

    // todo: only update if the amount changes
    public final void update(float tpf) {
        // The red count comes from totalHeight and the gold count from totalWidth of the profile
        // stats.
        int reds = profile.stats.totalHeight;
        int golds = profile.stats.totalWidth;

        if (mode == Mode.ANCHORED) {
            redStar.setFrame(reds);
            goldStar.setFrame(golds);
        } else if (mode == Mode.OFFSET) {
            redStar.setFrame(reds + offsetX);
            goldStar.setFrame(golds + offsetY);
        }

        redStar.update(tpf);
        goldStar.update(tpf);
    }

    /**
     * Compared with ItemRarity values; a value matching neither leaves both timers running.
     */
    public final void reset(int starColor) {
        if (starColor == ItemRarity.RED) {
            redStar.reset();
        } else if (starColor == ItemRarity.GOLD) {
            goldStar.reset();
        }
    }

    public final void applyTransform(SpriteDrawer pencil) {
        redStar.applyTransform(pencil);
        goldStar.applyTransform(pencil);
    }

    public static final class Mode {
        public static final int ANCHORED = 1;
        public static final int OFFSET = 2;

        private static final int[] VALUES = {
                ANCHORED,
                OFFSET
        };
    }

}
