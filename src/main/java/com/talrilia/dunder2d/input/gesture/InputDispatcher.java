/*
 * Holds the input-related sets and fans lifecycle calls out to them. Each frame, updateAll feeds
 * the same SpriteDrawer to every sensor handler, then every controller, then every pointer action.
 * The reset, refresh and finish passes touch only the pointer actions. The pointer set is the only
 * one changed afterwards, through the add and remove helpers.
 */
package com.talrilia.dunder2d.input.gesture;

import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.swipe.ControllerSet;
import com.talrilia.dunder2d.swipe.HandlerSet;
import com.talrilia.dunder2d.input.tracking.PointerGroup;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

public final class InputDispatcher {

	public final PointerBinding binding;

	public final ActionSet pointers;
	public final HandlerSet sensors;
	public final ControllerSet controllers;
	public final PointerGroup targets;
	public final SoundManager sound;
	public final SoundEffect environment;

	public InputDispatcher(ActionSet pointers, HandlerSet sensors, ControllerSet controllers,
						   PointerGroup targets, SoundManager sound, SoundEffect environment) {
		// The binding starts with both slots null; its constructor is package-private, so it is
		// made here.
		this.binding = new PointerBinding();
		this.pointers = pointers;
		this.sensors = sensors;
		this.controllers = controllers;
		this.targets = targets;
		this.sound = sound;
		this.environment = environment;
	}

	/**
	 * Builds a dispatcher whose sensor, controller and target groups are all empty, so updateAll
	 * runs only the pointer actions.
	 */
	public static InputDispatcher create(ActionSet pointers, SoundManager sound, SoundEffect environment) {
		return new InputDispatcher(pointers, HandlerSet.of(), ControllerSet.of(),
				PointerGroup.of(), sound, environment);
	}

	public final void resetAll() {
		// Input
		for (ActionController pointer : pointers.actions) {
			pointer.setSlowMode(false);
		}
	}

	public final void updateAll(SpriteDrawer output) {
		// Sensors
		for (int i = 0; i < sensors.handlers.length; i++) {
			sensors.handlers[i].onEvent(output);
		}

		// Controllers
		for (int i = 0; i < controllers.controllers.length; i++) {
			controllers.controllers[i].onEvent(output);
		}

		// Input
		for (ActionController pointer : pointers.actions) {
			pointer.onEvent(output);
		}
	}

	public final void refreshAll() {
		// Input
		for (ActionController pointer : pointers.actions) {
			pointer.resetAction();
		}
	}

	public final void finishAll() {
		// Input
		for (ActionController pointer : pointers.actions) {
			pointer.finish();
		}
	}

	// Add/Remove Controllers

	public final boolean hasPointer(ActionController pointer) {
		return pointers.contains(pointer);
	}

	public final void setPointer(ActionController pointer, boolean enabled) {
		// Enabling adds without checking membership, while disabling removes only when the pointer
		// is present.
		if (enabled) {
			pointers.add(pointer);
		} else if (pointers.contains(pointer)) {
			pointers.remove(pointer);
		}
	}

	public final void addPointers(ActionController... newPointers) {
		pointers.add(newPointers);
	}

	public final void removePointers(ActionController... oldPointers) {
		pointers.remove(oldPointers);
	}

}
