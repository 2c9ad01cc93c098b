/*
 * Supplies colours for particles. shared() samples the ColorLerp at a fresh random fraction in [0,
 * 1) on every call, so repeated calls usually differ, while create() always returns Color.empty().
 */
package com.talrilia.dunder2d.k.particle;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.k.color.Interpolatable;

public final class RandomSpawner implements ParticleSource {
	private final ColorLerp generator;

	@Override
	public final Interpolatable shared() {
		return generator.lerp((float) Math.random());
	}

	@Override
	public final Interpolatable create() {
		return Color.empty();
	}
	
	public RandomSpawner(ColorLerp generator) {
		this.generator = generator;
	}
}
