/*
 * Wraps a list of TetherBody instances as an EntityGroup. getUnits hands back that same list, so
 * whatever the base group does to its units acts on it; the group also carries a CollisionListener
 * for others to read.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.units.EntityGroup;
import com.talrilia.dunder2d.util.ArrayStore;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.entity.TetherBody;

/**
 * Entity group over barrier bodies, with the collision listener they are registered with.
 */
public final class ParticleGroup extends EntityGroup<TetherBody> {
	public final GrowList<TetherBody> particles;
	public final CollisionListener config;

	ParticleGroup(GrowList<TetherBody> particles, CollisionListener config) {
		this.particles = particles;
		this.config = config;
	}

	@Override public ArrayStore getUnits() { return particles; }
}
