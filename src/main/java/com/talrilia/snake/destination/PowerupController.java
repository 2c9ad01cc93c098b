/*
 * Groups the parts one powerup needs at run time: its segmented model, anchor view, renderer,
 * registry, sound manager and particle container. It also carries the mutable fields body, state,
 * eaten and locked. A new controller starts IDLE with both flags false.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.particle.ParticleContainer;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.snake.entity.AnchorBody;
import com.talrilia.snake.entity.BodyHolder;
import com.talrilia.snake.entity.SegmentedBody;
import com.talrilia.snake.entity.TetherBody;

public final class PowerupController {

	public static final class State {
		public static final int IDLE = 1, ACTIVE = 2, LOST = 3, EXPIRED = 4;
		private static final int[] VALUES = {IDLE, ACTIVE, LOST, EXPIRED};

		public static int[] values () {
			// Returns a copy so callers cannot alter VALUES.
			return VALUES.clone();
		}

		protected State () {
		}
	}

	public final PowerupRenderer behavior;
	public final SegmentedBody model;
	public final AnchorBody view;
	public final EntityRegistry owner;
	public final SoundManager sound;
	public final ParticleContainer fillColor;

	public BodyHolder body;
	public int state;
	public boolean eaten;
	public boolean locked;

	public PowerupController (SegmentedBody model, AnchorBody view, BodyHolder body, PowerupRenderer behavior, EntityRegistry owner, SoundManager sound, ParticleContainer fillColor) {
		this.model = model;
		this.view = view;
		this.body = body;
		this.behavior = behavior;
		this.owner = owner;
		this.sound = sound;
		this.fillColor = fillColor;
		this.state = State.IDLE;
		this.eaten = false;
		this.locked = false;
	}

	public final boolean isActive () {
		// A LOST powerup still counts as active; only IDLE and EXPIRED give false.
		return state == State.ACTIVE || state == State.LOST;
	}

	public final TetherBody[] getParts () {
		// Returns the model's own segments array, not a copy.
		return model.segments;
	}
}
