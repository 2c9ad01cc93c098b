/*
 * One static table of 25 WorldInfo rows, read by index. Styles.game.worlds.all is this same array,
 * and Styles.defaultSnake takes its id from row 0. Each row pairs the snake's ASCII name with its
 * string resource, its unlock kind, an Offset whose second number is the stars needed, and an
 * Unlockable. Row 0 (minty) is the only row with a null Unlockable, and it needs no stars. Every
 * PAID row has an empty Offset, because a purchase, not stars, unlocks it.
 */
package com.talrilia.snake.theme;

import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.dunder2d.math.Offset;
import com.talrilia.snake.R;
import com.talrilia.snake.scene.ItemRarity;

/**
 * Every snake, each loaded from snakes/<name>: its name string, how it unlocks (red or gold stars,
 * or its purchase) and how many stars it needs. Index 0 is the free snake.
 */
public final class SnakeList {
	
	/**
	 * The table has 12 RED rows (row 0 included), 7 GOLD and 6 PAID. Red thresholds climb 6, 12,
	 * 20, 28, 36, 45, 55, 65, 75, 90, 100, and gold thresholds climb 2, 5, 8, 12, 16, 20, 25.
	 * Moving a row changes its index, and moving a snake into row 0 changes the default. Example:
	 * shrimp is row 7, GOLD with Offset(0, 5), so it needs 5 gold stars.
	 */
	public static final WorldInfo[] snakes = {
			new WorldInfo(new AsciiBytes('m', 'i', 'n', 't', 'y'), R.string.snake_minty, ItemRarity.RED, new Offset(), null),
			new WorldInfo(new AsciiBytes('b', 'u', 'n', 'n', 'y'), R.string.snake_bunny, ItemRarity.RED, new Offset(0, 6), Unlockable.SNAKE_BUNNY),
			new WorldInfo(new AsciiBytes('b', 'e', 'e'), R.string.snake_bee, ItemRarity.RED, new Offset(0, 12), Unlockable.SNAKE_BEE),
			new WorldInfo(new AsciiBytes('s', 't', 'r', 'i', 'p', 'e', 's'), R.string.snake_stripes, ItemRarity.GOLD, new Offset(0, 2), Unlockable.SNAKE_STRIPES),
			new WorldInfo(new AsciiBytes('c', 'y', 'c', 'l', 'o', 'p', 's'), R.string.snake_cyclops, ItemRarity.RED, new Offset(0, 20), Unlockable.SNAKE_CYCLOPS),
			new WorldInfo(new AsciiBytes('k', 'o', 'a', 'l', 'a'), R.string.snake_koala, ItemRarity.PAID, new Offset(), Unlockable.SNAKE_KOALA),
			new WorldInfo(new AsciiBytes('m', 'o', 'u', 's', 't', 'a', 'c', 'h', 'e'), R.string.snake_moustache, ItemRarity.RED, new Offset(0, 28), Unlockable.SNAKE_MOUSTACHE),
			new WorldInfo(new AsciiBytes('s', 'h', 'r', 'i', 'm', 'p'), R.string.snake_shrimp, ItemRarity.GOLD, new Offset(0, 5), Unlockable.SNAKE_SHRIMP),
			new WorldInfo(new AsciiBytes('l', 'o', 'g', 'l', 'a', 'd', 'y'), R.string.snake_loglady, ItemRarity.RED, new Offset(0, 36), Unlockable.SNAKE_LOGLADY),
			new WorldInfo(new AsciiBytes('s', 'n', 'o', 'u', 't'), R.string.snake_snout, ItemRarity.PAID, new Offset(), Unlockable.SNAKE_SNOUT),
			new WorldInfo(new AsciiBytes('r', 'u', 'n', 'e'), R.string.snake_rune, ItemRarity.RED, new Offset(0, 45), Unlockable.SNAKE_RUNE),
			new WorldInfo(new AsciiBytes('c', 'a', 'm', 'o'), R.string.snake_camo, ItemRarity.GOLD, new Offset(0, 8), Unlockable.SNAKE_CAMO),
			new WorldInfo(new AsciiBytes('d', 'i', 'n', 'o'), R.string.snake_dino, ItemRarity.RED, new Offset(0, 55), Unlockable.SNAKE_DINO),
			new WorldInfo(new AsciiBytes('t', 'w', 'i', 's', 't'), R.string.snake_twist, ItemRarity.PAID, new Offset(), Unlockable.SNAKE_TWIST),
			new WorldInfo(new AsciiBytes('r', 'u', 's', 't'), R.string.snake_rust, ItemRarity.RED, new Offset(0, 65), Unlockable.SNAKE_RUST),
			new WorldInfo(new AsciiBytes('t', 'i', 'a', 'r', 'a'), R.string.snake_tiara, ItemRarity.GOLD, new Offset(0, 12), Unlockable.SNAKE_TIARA),
			new WorldInfo(new AsciiBytes('z', 'o', 'm', 'b', 'i', 'e'), R.string.snake_zombie, ItemRarity.RED, new Offset(0, 75), Unlockable.SNAKE_ZOMBIE),
			new WorldInfo(new AsciiBytes('p', 'h', 'a', 'n', 't', 'o', 'm'), R.string.snake_phantom, ItemRarity.PAID, new Offset(), Unlockable.SNAKE_PHANTOM),
			new WorldInfo(new AsciiBytes('r', 'a', 'i', 'n', 'b', 'o', 'w'), R.string.snake_rainbow, ItemRarity.GOLD, new Offset(0, 16), Unlockable.SNAKE_RAINBOW),
			new WorldInfo(new AsciiBytes('n', 'i', 'n', 'j', 'a'), R.string.snake_ninja, ItemRarity.RED, new Offset(0, 90), Unlockable.SNAKE_NINJA),
			new WorldInfo(new AsciiBytes('r', 'o', 'b', 'o'), R.string.snake_robo, ItemRarity.PAID, new Offset(), Unlockable.SNAKE_ROBO),
			new WorldInfo(new AsciiBytes('r', 'a', 't', 't', 'l', 'e'), R.string.snake_rattle, ItemRarity.RED, new Offset(0, 100), Unlockable.SNAKE_RATTLE),
			new WorldInfo(new AsciiBytes('d', 'r', 'a', 'g', 'o', 'n'), R.string.snake_dragon, ItemRarity.GOLD, new Offset(0, 20), Unlockable.SNAKE_DRAGON),
			new WorldInfo(new AsciiBytes('m', 'a', 'k', 'i'), R.string.snake_maki, ItemRarity.PAID, new Offset(), Unlockable.SNAKE_MAKI),
			new WorldInfo(new AsciiBytes('g', 'o', 'l', 'd', 'e', 'n'), R.string.snake_golden, ItemRarity.GOLD, new Offset(0, 25), Unlockable.SNAKE_GOLDEN),
	};
	
}
