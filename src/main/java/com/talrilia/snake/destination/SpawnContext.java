/*
 * Bundles the inputs for a spawn. These are the skin config, the action controller, the position
 * pair, the outline, the left and right decorations, and the game context, all fixed at
 * construction. It also owns a fresh path tween and two mutable fields, spawned and ready. The
 * constructor doesn't set those two fields, so they start at zero and false.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.scene.GameContext;

public final class SpawnContext {

    public final SnakeVisual config;
    public final ActionController bounds;
    public final Vec2Pair position;
    public final Outline sizeCurve;
    public final Decoration leftBody;
    public final Decoration rightBody;
    public final GameContext game;

    public final PathTween timer;

    public int spawned;
    public boolean ready;

    public SpawnContext(SnakeVisual config, ActionController bounds,
                        Vec2Pair position, Outline sizeCurve, Decoration leftBody, Decoration rightBody,
                        GameContext game) {
        this.config = config;
        this.bounds = bounds;
        this.position = position;
        this.sizeCurve = sizeCurve;
        this.leftBody = leftBody;
        this.rightBody = rightBody;
        this.game = game;
        this.timer = new PathTween();
    }

    /**
     * Four int mode constants numbered 1 to 4. Nothing in this class reads them.
     */
    public static final class ContextMode {

        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;
        public static final int MODE_FOUR = 4;

        protected ContextMode() {
        }
    }
}
