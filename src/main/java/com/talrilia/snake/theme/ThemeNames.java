/*
 * Keeps the theme names in one static array; every name added here needs a matching themes folder.
 */
package com.talrilia.snake.theme;

/**
 * Every theme the game loads, each from themes/<name>; worlds and endless levels name them.
 */
public final class ThemeNames {
	
	public static final String[] names = {
			"brooklyn", "default", "pastel", "jungle", "vintage", "frost", "pink"
	};
	
}
