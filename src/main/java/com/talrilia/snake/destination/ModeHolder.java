/*
 * Pairs a LengthBody with a particle container and an integer mode that starts at IDLE; target
 * stays null until code assigns a PathTween.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.particle.ParticleContainer;
import com.talrilia.dunder2d.motion.PathTween;
import com.talrilia.snake.entity.LengthBody;

public final class ModeHolder {

	public static final class Mode {
		public static final int IDLE = 1, ACTIVE = 2, DONE = 3;
		private static final int[] VALUES = {IDLE, ACTIVE, DONE};

		protected Mode () {
		}
	}

	public final LengthBody owner;
	public final ParticleContainer timer;

	public int mode;
	public PathTween target;

	public ModeHolder (LengthBody growth, ParticleContainer timer) {
		// The growth argument is stored as owner.
		this.owner = growth;
		this.timer = timer;
		this.mode = Mode.IDLE;
	}
}
