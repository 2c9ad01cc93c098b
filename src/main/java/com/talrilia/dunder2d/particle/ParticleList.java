/*
 * Keeps particles in one growable array ordered by descending sampled lifetime, and onEvent draws
 * them front to back in that order. Each particle's index field mirrors its slot, and copyTo and
 * place update it on every move. reorder and delete rely on that index to locate a particle
 * directly. Entities and groups are handled by passing their parts arrays through insert and
 * delete.
 */
package com.talrilia.dunder2d.particle;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.units.Entity;
import com.talrilia.dunder2d.units.EntityGroup;
import com.talrilia.dunder2d.util.ArrayStore;

public final class ParticleList implements ParticleContainer {

	// kept sorted by descending lifetime
	private Particle[] particles = new Particle[512];
	/**
	 * Number of live slots; entries at or above count may still hold old references.
	 */
	private int count = 0;

	@Override
	public final void addAll(EntityGroup<?> group) {
		ArrayStore<?> list = group.getUnits();
		for (int i = 0; i < list.size; i++) {
			Entity[] items = (Entity[]) list.items;
			add(items[i]);
		}
	}

	@Override
	public final void add(Entity entity) {
		insert(entity.parts);
	}

	@Override
	public final void insert(Particle[] items) {
		for (int i = 0; i < items.length; i++) {
			final Particle p = items[i];

			// The array doubles until the new particle fits: starting from 512, adding the 513th
			// particle grows it to 1024.
			while (count >= particles.length) {
				// grow array
				Particle[] temp = new Particle[particles.length * 2];
				for (int j = 0; j < particles.length; j++) {
					temp[j] = particles[j];
				}
				particles = temp;
			}

			// The lifetime is resampled on every insert, so a timer that yields varying values can
			// give a different order each time.
			p.sampleLifetime();
			int start = 0;
			// Stops at the first slot whose lifetime is less than or equal to p's. Inserting 3
			// into [5, 3, 1] stops at index 1, so the new 3 goes ahead of the existing 3.
			for (; start < count && p.getLifetime() < particles[start].getLifetime(); start++) {
			}

			// Shifting from the end downward moves each entry before its old slot is overwritten.
			for (int j = count; j > start; j--) {
				copyTo(j - 1, j);
			}
			place(start, p);
			count++;
		}
	}

	private void copyTo(int from, int to) {
		particles[to] = particles[from];
		particles[to].index = to;
	}

	private void place(int to, Particle particle) {
		particles[to] = particle;
		particle.index = to;
	}

	@Override
	public final void removeAll(EntityGroup<?> group) {
		ArrayStore<?> list = group.getUnits();
		for (int i = 0; i < list.size; i++) {
			Entity[] items = (Entity[]) list.items;
			// Each entity's parts must currently be in this list, because delete trusts their
			// index fields.
			Particle[] parts = items[i].parts;
			delete(parts);
		}
	}

	@Override
	public final void reorder(Particle[] items) {
		for (int i = 0; i < items.length; i++) {
			final Particle p = items[i];
			
			// Only p is resampled; its neighbours are compared by the lifetimes they already hold.
			p.sampleLifetime();
			final int startIndex = p.index;
			final float lifetime = p.getLifetime();
			int index = startIndex;
			
			// First moves p toward the front while its left neighbour is smaller. For example, if
			// [5, 3, 1] has its middle changed to 6, 5 shifts to slot 1 and p lands at slot 0,
			// giving [6, 5, 1].
			while (index > 0 && lifetime > particles[index-1].getLifetime()) {
				copyTo(index-1, index);
				index -= 1;
			}
			
			if (index != startIndex) {
				// place lesser neighbours to the right
				place(index, p);
			} else {
				// Only if p did not move forward does it move back, while its right neighbour is
				// larger.
				while (index < count-1 && lifetime < particles[index+1].getLifetime()) {
					copyTo(index + 1, index);
					index++;
				}
			
				if (index != startIndex) {
					// place greater neighbours to the left
					place(index, p);
				}
			}
		}
	}

	@Override
	public final void remove(Entity entity) {
		delete(entity.parts);
	}

	@Override
	public final void delete(Particle[] items) {
		for (int i = 0; i < items.length; i++) {
			Particle p = items[i];
			// Entries after p shift one slot left and get fresh index values, while p keeps its
			// old index. With count 4 and p at index 1, entries 2 and 3 move to 1 and 2, and count
			// becomes 3.
			int start = p.index;
			for (int j = start; j < count -1; j++) {
				copyTo(j + 1, j);
			}
			count--;
		}
	}

	@Override
	public final void onEvent(SpriteDrawer renderer) {
		// Array order means particles with longer lifetimes are drawn before shorter ones.
		for (int i = 0; i < count; i++) {
			Particle p = particles[i];
			p.onEvent(renderer);
		}
	}
}
