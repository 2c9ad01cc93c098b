/*
 * Holds a texture's name, unit, pixel size and a region array sized to the given capacity. The
 * public spriteCount is separate from that capacity.
 */
package com.talrilia.dunder2d.texture;

import java.util.Arrays;

public final class Texture {
	
	public final String name;
	public final int unit;
	public final int width;
	public final int height;
	
	public final TextureRegion[] sprites;
	public int spriteCount;

	public Texture(String name, int unit, int width, int height, int spriteCount) {
		this.name = name;
		this.unit = unit;
		this.width = width;
		this.height = height;
		this.sprites = new TextureRegion[spriteCount];
		// Starts at 0 whatever the argument; the argument only sizes the array.
		this.spriteCount = 0;
	}

	@Override
	public final String toString() {
		return "Texture{" +
				"name='" + name + '\'' +
				", unit=" + unit +
				", width=" + width +
				", height=" + height +
				", sprites=" + Arrays.toString(sprites) +
				", spriteCount=" + spriteCount +
				'}';
	}
}
