/*
 * Four endless levels, with array order matching the level numbers 1 to 4. Level 3 is the only one
 * unlocked by gold stars and needs 4 of them; the others need 35, 45 and 60 red stars. The refill
 * pair narrows from (2, 4) to (2, 3) and then (1, 3).
 */
package com.talrilia.snake.theme;

import com.talrilia.dunder2d.util.IntPair;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.ItemRarity;

/**
 * The endless levels, each loaded from levels/endless/<NNN>: number, grid icon, leaderboard id,
 * refills between power-ups, the stars that unlock it, and its theme.
 */
public final class LevelTables {
	
	public static final class endless {
		/**
		 * Each leaderboard id is leaderboard_endless_ followed by the same number as the level in
		 * its row.
		 */
		public static final LevelData[] levels = {
				new LevelData(GameMode.ENDLESS, 1, SpriteId.bg_jungle, "leaderboard_endless_1", new IntPair(2, 4), ItemRarity.RED, 35, "jungle"),
				new LevelData(GameMode.ENDLESS, 2, SpriteId.bg_frost, "leaderboard_endless_2", new IntPair(2, 4), ItemRarity.RED, 45, "frost"),
				new LevelData(GameMode.ENDLESS, 3, SpriteId.bg_pink, "leaderboard_endless_3", new IntPair(2, 3), ItemRarity.GOLD, 4, "pink"),
				new LevelData(GameMode.ENDLESS, 4, SpriteId.bg_brooklyn, "leaderboard_endless_4", new IntPair(1, 3), ItemRarity.RED, 60, "brooklyn"),
		};
	}
	
}
