/*
 * Owns one built snake: a head part (tail), body segments in path order, a draw-ordered copy
 * (joints), an optional wave animation and an optional shadow. update moves the wave through the
 * parts from getParts by adding weighted amounts to each part's tween. onEvent draws the segments
 * in depth order, then tail, then the shadow, and setPaused tints or restores every part.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.UpdateMode;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.theme.Styles;

public final class SnakeChain implements Listener {
	
	SnakeChain(SnakeVisual theme, Vec2 wait, SoundToggleItem head, VolumeToggleItem[] parts, VolumeToggleItem[] depth, boolean paused, GameContext context) {
		this.head = theme;
		this.world = wait;
		this.tail = head;
		this.segments = parts;
		// segments in drawing order
		this.joints = depth;
		this.context = context;
		// This must run after tail and segments are assigned, because setPaused highlights each of
		// them.
		setPaused(paused);
	}

	public final void setAnimation(SegmentWave animation) {
		this.animation = Maybe.of(animation);
	}
	private Maybe<SegmentWave> animation = SegmentWave.DEFAULT_ANIMATION;
	
	public final SnakeVisual head;
	public final Vec2 world;
	public final SoundToggleItem tail;
	public final VolumeToggleItem[] segments;
	private final VolumeToggleItem[] joints;
	public Maybe<Decoration> shadow = Decoration.REGISTRY;
	private boolean paused;
	private final GameContext context;
	
	/**
	 * Index 0 is tail and index i + 1 is segments[i], so 12 segments give 13 parts; a new array is
	 * built on every call.
	 */
	public final SnakePart[] getParts() {
		SnakePart[] array = new SnakePart[segments.length + 1];
		
		array[0] = tail;
		for (int i = 0; i < segments.length; ++i) {
			array[i + 1] = segments[i];
		}
		
		return array;
	}
	
	public final void resetParts() {
		tail.resetAnimation();
		for (int i = 0; i < segments.length; ++i) {
			segments[i].resetAnimation();
		}
	}
	
	/**
	 * Nothing moves while paused or while no animation is set. In DELAY the accumulator consumes
	 * time, and once it is drained the timer is reset and the phase becomes ACTIVE.
	 */
	public final void update(float tpf) {
		if (!paused && animation.isPresent()) {
			SegmentWave anim = animation.value;
			if (anim.phase == SegmentWave.Phase.DELAY) {
				anim.bounce.consume(tpf);
				if (anim.bounce.isDrained()) {
					// Resetting puts the front at minus the wave length, e.g. -2.8, so the wave
					// enters before index 0.
					anim.timer.reset();
					anim.timer.advance(0);
					anim.phase = SegmentWave.Phase.ACTIVE;
				}
			} else {
				anim.timer.advance(tpf);
				
				// Only indices from floor(position) to ceil(position + length), clamped to the
				// array, are touched; position 3.2 with length 2.8 gives parts 3 to 6.
				int i = anim.timer.firstIndex(anim.segments.length);
				int len = anim.timer.lastIndex(anim.segments.length);
				while (i <= len) {
					float globalWeight = anim.timer.weightAt(i);
					
					// The amount added is the weight times the amplitude of 1.6, so a part in the
					// middle of the wave gets 1.6 and parts at either edge get 0.
					anim.segments[i].getBody().interpolate(UpdateMode.ADD_RELATIVE, globalWeight * anim.amplitude, 0);
					
					++i;
				}
				// Once the front reaches the last index, the wave goes back to DELAY with a new
				// random wait.
				if (anim.timer.hasPassed(anim.segments.length - 1)) {
					anim.restart();
				}
			}
		}
	}
	
	public final void setPaused(boolean paused) {
		this.paused = paused;
		tail.setHighlight(paused);
		for (int i = 0; i < segments.length; ++i) {
			segments[i].setHighlight(paused);
		}
	}
	
	public final void setShadowVisible(boolean visible) {
		// Showing builds a new shadow at world, sized by tail's radius; hiding restores
		// Decoration.REGISTRY, which is also the starting value.
		this.shadow = visible ? Maybe.of(ShadowFactory.create(RelVector.at(world), tail.getRadius(), Styles.Snake.Body.Shade.shadow, context)) : Decoration.REGISTRY;
	}

	@Override
	public final void onEvent(SpriteDrawer packer) {
		// Segments with larger y are drawn first, and tail is drawn after every segment, so it
		// appears over them.
		for (int i = 0; i < joints.length; ++i) {
			joints[i].onEvent(packer);
		}
		tail.onEvent(packer);
		if (shadow.isPresent()) {
			shadow.value.render(packer);
		}
	}
	
}
