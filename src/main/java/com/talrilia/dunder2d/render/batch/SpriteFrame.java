package com.talrilia.dunder2d.render.batch;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.SpriteKey;

/**
 * A sprite sheet key with its tint color and coordinates.
 */
public final class SpriteFrame {
	
	
	public final SpriteKey sheet;
	public final Color tint;
	public final float[] values;
	
	
	/**
	 * Keeps the coords array as given, not a copy. The renderer compares frames by reference.
	 */
	public SpriteFrame(SpriteKey sprite, Color tint, float[] tileCoords) {
		super();
		this.sheet = sprite;
		this.tint = tint;
		this.values = tileCoords;
	}
	
}
