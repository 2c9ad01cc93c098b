package com.talrilia.snake.theme;

import com.talrilia.dunder2d.util.IntPair;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.game.levels.LevelId;

public final class LevelData {
	
	/**
	 * The fields take differently named parameters. sprite is built from mode and differentiator,
	 * spawnArea holds size, rarity holds difficultyLevel, starCount holds heightValue, and label holds
	 * opt_objective.
	 */
	LevelData(GameMode mode, int differentiator, SpriteKey pre, String levelName, IntPair size, int difficultyLevel, int heightValue, String opt_objective) {
		this.sprite = new LevelId(mode, differentiator);
		this.icon = pre;
		this.name = levelName;
		this.spawnArea = size;
		this.rarity = difficultyLevel;
		this.starCount = heightValue;
		this.label = opt_objective;
	}
	
	public final LevelId sprite;
	public final SpriteKey icon;
	public final String name, label;
	public final IntPair spawnArea;
	public final int rarity, starCount;
	
}
