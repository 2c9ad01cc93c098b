/*
 * Holds an entry's world id, the index stored as rarity, a star count taken from an Offset's
 * value, text from an AsciiBytes and an unlock product, all copied into final fields at
 * construction.
 */
package com.talrilia.snake.theme;

import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.dunder2d.math.Offset;
import com.talrilia.snake.game.levels.WorldId;

public final class EntryData {
	
	EntryData(WorldId model, int index, Offset level, AsciiBytes text, Unlockable unl) {
		this.model = model;
		this.rarity = index;
		this.starCount = level.value;
		this.text = text.text;
		this.unlockable = unl;
	}
	
	public final WorldId model;
	public final int rarity, starCount;
	public final String text;
	public final Unlockable unlockable;
	
}
