/*
 * Constants for the level-complete screen, grouped in nested static classes so that callers read
 * them as paths such as GameConfig.ui.results.badges.size. Nothing is computed, and no value
 * changes after the class loads.
 */
package com.talrilia.snake.config;

import com.talrilia.dunder2d.k.color.Color;

/**
 * The level-complete badges: their flash, the leaderboards the results go to, and the row of
 * stickers (spacing, size, icon and highlight either side of the centre, ribbon below, and the
 * strength of the two shines).
 */
public final class GameConfig {
	
	public static final class general {
		public static final class effects {
			public static final Color flash = Color.fromRgba(0xffffffff);
		}
		public static final class leaderboards {
			public static final class completed {
				/**
				 * Identifier strings of the two boards. Changing one sends results to a different
				 * board.
				 */
				public static final String id = "leaderboard_completed_levels";
			}
			public static final class total {
				public static final String id = "leaderboard_total_stars";
			}
		}
	}
	
	public static final class ui {
		public static final class results {
			public static final class badges {
				public static final float spacing = 0.28f;
				public static final float size = 0.1f;
				public static final float iconOffset = 0.012f;
				public static final float iconSize = 0.055f;
				public static final float ribbonOffset = -0.09f;
				public static final float ribbonSize = 0.06f;
				/**
				 * The plain shine is drawn stronger than the rotated one, at 0.6 against 0.4.
				 */
				public static final float shineTint = 0.6f;
				public static final float rotatedShineTint = 0.4f;
			}
		}
	}
	
}
