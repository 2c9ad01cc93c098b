/*
 * Interface for a Listener that stores particles. Particles enter and leave as arrays, either
 * directly, through an entity's parts, or through every entity of a group. reorder re-sorts
 * particles whose lifetime changed.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.units.Entity;
import com.talrilia.dunder2d.units.EntityGroup;

public interface ParticleContainer extends Listener {

	void remove(Entity entity);

	void delete(Particle[] particles);

	void reorder(Particle[] particles);

	void removeAll(EntityGroup<?> group);

	void insert(Particle[] particles);

	void addAll(EntityGroup<?> group);

	void add(Entity entity);

}
