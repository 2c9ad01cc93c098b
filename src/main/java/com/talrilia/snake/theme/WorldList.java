/*
 * Describes every world as one EntryData row in a static array, read in index order. WorldId pairs
 * a difficulty with a number from 1 within it, the rarity picks the unlock path, the Offset's
 * second component holds the star count, AsciiBytes wraps the leaderboard id as characters, and
 * the last argument is the purchase.
 */
package com.talrilia.snake.theme;

import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.dunder2d.math.Offset;
import com.talrilia.snake.game.levels.Difficulty;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.scene.ItemRarity;

/**
 * Every world in play order, each loaded from levels/<difficulty>/<NNN>/world: how it unlocks
 * (red or gold stars, or its purchase), how many stars it needs, and its leaderboard id.
 */
public final class WorldList {
	
	/**
	 * Red thresholds rise across the whole list (0, 3, 6, 10, 14, 20, 26, 32), so a later red
	 * world never needs fewer stars than an earlier one. Gold worlds ask small gold counts (1 for
	 * hard 3, 3 for extreme 3). Paid rows use an empty Offset and are the only rows whose last
	 * argument is a non-null Unlockable.
	 */
	public static final EntryData[] worlds = {
			new EntryData(new WorldId(Difficulty.normal, 1), ItemRarity.RED, new Offset(), new AsciiBytes("leaderboard_normal_1".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.normal, 2), ItemRarity.RED, new Offset(0, 3), new AsciiBytes("leaderboard_normal_2".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.normal, 3), ItemRarity.RED, new Offset(0, 6), new AsciiBytes("leaderboard_normal_3".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.hard, 1), ItemRarity.RED, new Offset(0, 10), new AsciiBytes("leaderboard_hard_1".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.hard, 2), ItemRarity.RED, new Offset(0, 14), new AsciiBytes("leaderboard_hard_2".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.hard, 3), ItemRarity.GOLD, new Offset(0, 1), new AsciiBytes("leaderboard_hard_3".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.hard, 4), ItemRarity.RED, new Offset(0, 20), new AsciiBytes("leaderboard_hard_4".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.hard, 5), ItemRarity.PAID, new Offset(), new AsciiBytes("leaderboard_hard_5".toCharArray()), Unlockable.WORLD_HARD_5),
			new EntryData(new WorldId(Difficulty.extreme, 1), ItemRarity.RED, new Offset(0, 26), new AsciiBytes("leaderboard_extreme_1".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.extreme, 2), ItemRarity.RED, new Offset(0, 32), new AsciiBytes("leaderboard_extreme_2".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.extreme, 3), ItemRarity.GOLD, new Offset(0, 3), new AsciiBytes("leaderboard_extreme_3".toCharArray()), null),
			new EntryData(new WorldId(Difficulty.extreme, 4), ItemRarity.PAID, new Offset(), new AsciiBytes("leaderboard_extreme_4".toCharArray()), Unlockable.WORLD_EXTREME_4),
			new EntryData(new WorldId(Difficulty.extreme, 5), ItemRarity.PAID, new Offset(), new AsciiBytes("leaderboard_extreme_5".toCharArray()), Unlockable.WORLD_EXTREME_5),
	};
	
}
