/*
 * Describes a world: a title taken from AsciiBytes, the levels argument stored as rarity, mode
 * stored as worldIndex, a star count from an Offset's value, and its unlock product.
 */
package com.talrilia.snake.theme;

import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.dunder2d.math.Offset;

public final class WorldInfo {
	
	WorldInfo(AsciiBytes name, int mode, int levels, Offset stars, Unlockable unl) {
		title = name.text;
		rarity = levels;
		worldIndex = mode;
		starCount = stars.value;
		unlockable = unl;
	}
	
	public final String title;
	public final int rarity;
	public final int worldIndex;
	public final int starCount;
	public final Unlockable unlockable;
	
}
