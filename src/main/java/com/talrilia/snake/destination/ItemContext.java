/*
 * Holds one particle system, exposed through the public clock field.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.k.particle.ParticleSystem;

public final class ItemContext {
	public final ParticleSystem clock;

	public ItemContext(ParticleSystem xx) {
		this.clock = xx;
	}
}
