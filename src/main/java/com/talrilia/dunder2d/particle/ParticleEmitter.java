/*
 * A particle that leaves a trail behind a moving origin. On each update it measures how far the
 * origin is from the last spawn point. Once that reaches spawnDistance, it takes a pooled trail
 * particle, places it at the origin and restarts its eased tween of length 1.2. Every live trail
 * particle advances its tween by dt and is released once the tween finishes. onEvent draws each
 * one tinted by the ColorLerp at its tween's current fraction. The origin vector is supplied from
 * outside and only read here.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.util.Factory;
import com.talrilia.dunder2d.util.Pool;
import com.talrilia.dunder2d.util2.Geometry;

public final class ParticleEmitter extends Particle {
	private final AbsVector origin;
	private final Pool<EmitterParticle> pool;
	private final float scale;
	private final ColorLerp transform;
	private final Vec2 offset;
	private final float spawnDistance;

	public ParticleEmitter(Value lifetime, AbsVector origin, float scale, float spawnDistance, ColorLerp transform) {
		super(lifetime);
		this.origin = origin;
		this.scale = scale;
		this.transform = transform;
		this.spawnDistance = spawnDistance;
		// The factory gives each new trail particle its own zero position and its own Tween using
		// Easing.ease, so no two particles share timing state.
		this.pool = new Pool<>(EmitterParticle.class, new EmitterParticle[40], new Factory() {
			@Override
			public final EmitterParticle create() {
				AbsVector position = AbsVector.zero();
				Tween timer = Tween.of(1.2f, Easing.ease);
				EmitterParticle p = new EmitterParticle(position, timer);
				return p;
			}
		});
		
		// last spawn point; starts away from the origin
		offset = AbsVector.of(100f, 100f);
	}

	@Override
	public final void update(float dt) {
		// spawn a new particle once the origin has moved far enough from the last spawn point
		if (Geometry.distance(origin, offset) >= spawnDistance) {
			EmitterParticle p = pool.obtain();
			p.position.copyFrom(origin);
			p.timer.reset();
			// Moving the spawn point to the origin means the next spawn waits until the origin
			// travels spawnDistance again, so each update spawns at most one particle, even after
			// a large jump.
			offset.copyFrom(origin);
		}
		// Counting down from size - 1 means a release that shrinks pool.size cannot cut short or
		// overrun the remaining iterations.
		for (int i = pool.size - 1; i >= 0; i -= 1) {
			EmitterParticle p = pool.items[i];
			p.timer.advance(dt);
			if (p.timer.isFinished()) {
				pool.release(i);
			}
		}
	}

	@Override
	public final void onEvent(SpriteDrawer renderer) {
		for (int i = 0; i < pool.size; i += 1) {
			final EmitterParticle particle = pool.items[i];
			Vec2 position = particle.position;
			// called for its side effect on transform.result, which the next line reads; the return
			// value is unused
			transform.lerp(particle.timer.getFraction());
			// All trail particles share the emitter's lifetime and scale; only their position and
			// colour differ.
			renderer.drawTinted(position.getX(), position.getY(), lifetime, scale, transform.result);
		}
	}
	
	/**
	 * One trail point: where it was spawned, and the tween whose progress sets its colour and
	 * decides when it is released.
	 */
	static class EmitterParticle {
		final Tween timer;
		private final Vec2 position;

		EmitterParticle(Vec2 position, Tween timer) {
			this.position = position;
			this.timer = timer;
		}
	}
}
