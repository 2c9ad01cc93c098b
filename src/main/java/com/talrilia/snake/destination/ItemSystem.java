package com.talrilia.snake.destination;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.snake.entity.Magnet;
import com.talrilia.snake.sound.SoundEvent;

/**
 * Drives the parts of an array of HeadChain bodies. The array starts empty until a caller assigns
 * it, and linkBodies should then run so every view's timing points at its chain. The other methods
 * loop over the same bodies and parts. animateStates eases each part's progress, stepParticles
 * calls pull, stepRenderers updates visuals, and hasActiveBody reports whether any body is moving.
 */
public final class ItemSystem {
	public final SoundManager sound;
	public HeadChain[] bodies = new HeadChain[0];
	public boolean enabled;
	
	public ItemSystem(SoundManager sound) {
		this.sound = sound;
		this.enabled = false;
	}
	
	//points every view back at the chain that owns it
	public void linkBodies() {
		for (int i = 0; i < bodies.length; i++) {
			HeadChain b = bodies[i];
			for (int j = 0; j < b.views.length; j++) {
				b.views[j].timing = b;	
			}
		}
	}
	
	//eases each active part's target value towards its time, playing a sound when it starts or stops
	public void animateStates(float dt) {
		for (int b = 0; b < bodies.length; b++) {
			HeadChain body = bodies[b];
			for (int i = 0; i < body.parts.length; i++) {
				Magnet a = body.parts[i];
				// Parts whose field has no amount drop straight to zero progress without playing a
				// sound.
				if (a.field.hasAmount()) {
					if (a.time != a.target.progress) {
						final float Rate = 6.0f;
						final float DeltaSize = 1.0f;
						float delta = a.time - a.target.progress;
						// The step factor is capped at 1, so once dt reaches 1/6 second progress
						// lands exactly on time. Example: dt 0.1 gives a step of 0.6, so from
						// progress 0 toward time 1 it moves to 0.6 and plays the begin sound.
						float step = Math.min(DeltaSize, Rate * dt);
						float deltaStep = step * delta;
						//at zero time, always shrink by at least one unit per second
						if (a.time == 0) {
							float maximumStep = DeltaSize * dt;
							deltaStep = Math.min(deltaStep, -maximumStep);
						}
						
						float nextValue = a.target.progress + deltaStep;
						nextValue = Math.max(nextValue, 0);
						
						
						if (a.target.progress == 0 && nextValue > 0) {
							a.sound.playOnce(SoundEvent.generator_begin);
						} else if (a.target.progress > 0 && nextValue == 0) {
							a.sound.playOnce(SoundEvent.generator_end);
						}
						
						a.target.progress = nextValue;
					}
				} else {
					a.target.progress = 0;
				}
			}
		}
	}
	
	public boolean hasActiveBody() {
		boolean hasBody = false;
		for (int i = 0; i < bodies.length; i++) {
			// Stops at the first moving body, so it returns false only for an empty array or when
			// no body is moving.
			if (bodies[i].isMoving()) {
				hasBody = true;
				break; 
			}
		}
		return hasBody;
	}

	
	public void stepParticles(float dt) {
		for (int b = 0; b < bodies.length; b++) {
			final HeadChain bd = bodies[b];
			for (int i = 0; i < bd.parts.length; i++) {
				final Magnet a = bd.parts[i];
				a.pull(dt);
			}
		}
	}
	
	public void stepRenderers(float dt) {
		for (int b = 0; b < bodies.length; b++) {
			final HeadChain bd = bodies[b];
			for (int i = 0; i < bd.parts.length; i++) {
				bd.parts[i].visual.update(dt); 
			}
		}
	}
}
