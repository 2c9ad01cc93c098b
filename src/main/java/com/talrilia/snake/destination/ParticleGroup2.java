package com.talrilia.snake.destination;

import com.talrilia.dunder2d.particle.ParticleContainer;
import com.talrilia.dunder2d.units.Entity;
import com.talrilia.dunder2d.units.EntityGroup;
import com.talrilia.dunder2d.util.ArrayStore;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.entity.ActiveBody;

/**
 * Entity group over a list of ActiveBody particles that also carries a collision listener.
 * getUnits and getParticles return the same list.
 */
public final class ParticleGroup2 extends EntityGroup<ActiveBody> {
	public final GrowList<ActiveBody> particles;
	public final CollisionListener spawner;
	
	
	ParticleGroup2(GrowList<ActiveBody> particles, CollisionListener spawner) {
		super();
		this.particles = particles;
		this.spawner = spawner;
	}
	
	@Override public ArrayStore getUnits() { return particles; }
	public GrowList<ActiveBody> getParticles() { return particles; }
	
	/**
	 * Despite the name, this draws nothing. For each entity with state, it passes that entity's
	 * parts to the container's delete.
	 */
	public void renderParticles(ParticleContainer b) {
		for (int i = 0; i < particles.size; i++) {
			final Entity e = particles.items[i];
			
			if (e.hasState()) {
				b.delete(e.parts);
			}
		}
	}

	public void shrinkParticles(float dt) {
		for (int i = 0; i < particles.size; i++) {
			// Each frame moves every particle's end target toward 0.02 through MathUtil.lerp,
			// using dt as the blend factor.
			particles.items[i].end.target = MathUtil.lerp(particles.items[i].end.target, 0.02f, dt);
		}
	}
}
