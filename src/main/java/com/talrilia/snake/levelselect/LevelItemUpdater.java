/*
 * Chooses a cell's LevelState from the player's progress and applies the matching decoration set
 * to the cell outline. reset runs from the constructor and again whenever the world refreshes its
 * actions. Unlocked levels also get their centered label set to the snake level. Only newly
 * unlocked levels get a grow effect.
 */
package com.talrilia.snake.levelselect;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.tween.NullTween;
import com.talrilia.dunder2d.tween.Tween;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.snake.game.levels.ChainLevel;
import com.talrilia.snake.scene.EffectFactory;
import com.talrilia.snake.scene.GameContext;

final class LevelItemUpdater extends TimedAction {
    private final Selector<LevelState, DecorationSet> stateMap;
    private final StringLabel label;
    private final ChainLevel level;
    private final GameContext context;

    LevelItemUpdater(Outline outline, Region region, Selector<LevelState, DecorationSet> stateMap,
                     StringLabel label, ChainLevel level, GameContext context) {
        super(outline, outline, region, 0.3f);
        this.stateMap = stateMap;
        this.label = label;
        this.level = level;
        this.context = context;
        reset();
    }

    @Override
    public final void reset() {
        LevelState state;
        // For locked levels the label text is left unchanged, but the LOCKED set does not show
        // that label anyway.
        if (context.profile.isUnlocked(level)) {
            label.text = String.valueOf(context.profile.getSnakeLevel(level.level.sprite));
            state = context.profile.isNewEndlessLevel(level) ? LevelState.UNLOCKED_NEW : LevelState.UNLOCKED_PLAYED;
        } else {
            state = LevelState.LOCKED;
        }
        // The selector is switched first, so getCurrent returns the set for the state chosen here.
        stateMap.select(state);
        target.setAnimations(stateMap.getCurrent());

        // Every other state gets NullTween, which replaces any grow effect left over from an
        // earlier UNLOCKED_NEW reset.
        Tween tween = state == LevelState.UNLOCKED_NEW ? EffectFactory.grow(target) : NullTween.INSTANCE;
        target.colorSource = tween;
        target.setValue(1.0f);
    }
}
