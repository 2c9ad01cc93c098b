/*
 * Puts an enabled flag in front of a particle system: draw events reach the renderer only while
 * enabled is true, and a new instance starts disabled.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.motion.TargetedMotion;
import com.talrilia.dunder2d.g.geometry.Vec2;

public final class PowerupRenderer implements Listener {

	public final ParticleSystem renderer;
	public final Vec2 position;
	public final TargetedMotion body;

	public boolean enabled;

	public PowerupRenderer (ParticleSystem renderer, Vec2 position, TargetedMotion body) {
		this.renderer = renderer;
		this.position = position;
		this.body = body;
		this.enabled = false;
	}

	/**
	 * While disabled, the drawer is ignored and this renderer draws nothing for the event.
	 */
	@Override public final void onEvent (SpriteDrawer drawer) {
		if (enabled) {
			renderer.onEvent(drawer);
		}
	}
}
