/*
 * Base class for all particles. It holds a Value timer, the lifetime last sampled from it, and the
 * slot index that ParticleList keeps in step with the particle's position. update, pause and reset
 * do nothing unless a time-based subclass overrides them.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.o.value.ConstantValue;
import com.talrilia.dunder2d.o.value.Value;

public abstract class Particle implements Listener {

	public static final Particle[] EMPTY = new Particle[0];

	protected float lifetime;
	
	protected Value timer;
	
	/**
	 * Written by ParticleList on every move of this particle, and read by reorder and delete to
	 * find its slot without a search.
	 */
	int index;

	protected Particle(Value timer) {
		this.timer = timer;
		// This sampling runs before the subclass fields are assigned, so lifetime is already set
		// when a subclass constructor body runs.
		sampleLifetime();
	}
	
	public final float getLifetime() {
		return lifetime;
	}

	public void update(float dt) { }

	public void pause() { }
	
	public void reset() { }

	public final void resetTimer() {
		// The new lifetime does not move the particle inside a ParticleList; it keeps its old slot
		// until reorder or a fresh insert.
		timer = new ConstantValue(0.99969995f);
		sampleLifetime();
	}
	
	protected final void sampleLifetime() {
		lifetime = timer.get();
	}
	
}
