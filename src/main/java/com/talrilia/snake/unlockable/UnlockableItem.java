/*
 * Timed button action whose look follows the player's unlock status for one GameMode. Each reset
 * reads the profile, selects the matching decoration set and colour source, and installs them on
 * the target outline. A change in status therefore shows up on the next reset.
 */
package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.tween.NullTween;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.scene.EffectFactory;
import com.talrilia.snake.scene.GameContext;

public final class UnlockableItem extends TimedAction {
	private final Selector<UnlockState, DecorationSet> stateHolder;
	private final GameMode unlockInfo;
	private final GameContext context;

	public UnlockableItem (Outline target, Region region,
			Selector<UnlockState, DecorationSet> stateHolder,
			GameMode unlockInfo, GameContext context) {
		// The outline serves as both of the base class's first two arguments, with 0.3f as the
		// last.
		super(target, target, region, 0.3f);
		this.stateHolder = stateHolder;
		this.unlockInfo = unlockInfo;
		this.context = context;
	}

	@Override
	public final void reset () {
		boolean isUnlocked = context.profile.isModeUnlocked(unlockInfo);
		UnlockState state = isUnlocked ? UnlockState.UNLOCKED : UnlockState.LOCKED;

		// This selection must come before getCurrent below, or the target would receive the
		// previous state's decorations.
		stateHolder.select(state);
		// Only unlocked items get a highlight; locked ones get NullTween.
		target.colorSource = isUnlocked
				? EffectFactory.grow(target)
				: NullTween.INSTANCE;
		target.setAnimations(stateHolder.getCurrent());
	}
}
