/*
 * Drives a world's info panel from the player's profile. Reset runs at construction and on each
 * reset. It picks one WorldState decoration set through the selector. For worlds with completed
 * levels, it also fills the title, header progress and star and level counters. It then hands the
 * chosen set to the target as its animations. All the label and header fields must be assigned
 * before reset reads them.
 */
package com.talrilia.snake.world.select;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.decoration.BorderDecoration;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.tween.NullTween;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.scene.EffectFactory;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.scene.GameContext;

public final class WorldInfoPanel extends TimedAction {
	private final Selector<WorldState, DecorationSet> states;
	private final World world;
	private final StringLabel titleLabel;
	private final BorderDecoration header;
	private final StringLabel starsLabel, levelsLabel;
	private final GameContext context;

	public WorldInfoPanel(Outline outline, Region region,
						  Selector<WorldState, DecorationSet> states, World world,
						  StringLabel titleLabel, BorderDecoration header,
						  StringLabel starsLabel, StringLabel levelsLabel,
						  GameContext context) {
		super(outline, outline, region, 0.3F);
		this.states = states;
		this.world = world;
		this.titleLabel = titleLabel;
		this.header = header;
		this.starsLabel = starsLabel;
		this.levelsLabel = levelsLabel;
		this.context = context;
		// Called last so that every field reset uses is already assigned.
		reset();
	}

	@Override public final void reset() {
		target.onDispose();
		target.colorSource = NullTween.INSTANCE;
		if (context.profile.isWorldUnlocked(world)) {
			int completed = context.profile.countUnlockedLevels(world);
			boolean latest = context.collectedSnakes.matches(world);
			// With no unlocked levels counted, the panel grows in and shows NEW or one of the
			// STARTED states, and no counters are written.
			if (completed == 0) {
				target.onDispose();
				target.colorSource = EffectFactory.grow(target);
				if (!context.profile.isNewWorld(world)) {
					states.select(latest ? WorldState.STARTED_LATEST : WorldState.STARTED);
				} else {
					states.select(WorldState.NEW);
				}
			} else {
				// For example, 4 counted levels in a 12-level world give the title "4/12" and
				// header progress 4.
				titleLabel.text = completed + "/" + world.levels.length;
				header.progress = completed;
				updateCounts();
				states.select(latest ? WorldState.LEVELS_COMPLETED_LATEST : WorldState.LEVELS_COMPLETED);
			}
		} else {
			states.select(WorldState.LOCKED);
			// Only the LOCKED set is laid out here, before it becomes the target's animations.
			states.getCurrent().layout();
		}
		target.setAnimations(states.getCurrent());
		target.setValue(1.0F);
	}

	private void updateCounts() {
		int completedLevels = 0;
		int stars = 0;
		for (Level level : world.levels) {
			// Stars sum each level's value and completed levels sum its bonus; three levels with
			// values 3, 2 and 0 give stars "5/9".
			CompletionState completion = context.profile.getLevelState(level);
			stars += completion.value;
			completedLevels += completion.bonus;
		}
		// each level can give up to three stars
		starsLabel.text = stars + "/" + (world.levels.length * 3);
		levelsLabel.text = completedLevels + "/" + world.levels.length;
	}
}
