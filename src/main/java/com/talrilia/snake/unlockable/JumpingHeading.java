/*
 * Heading made of two labels and a button that plays a jump curve through a ScalingTask. jump
 * schedules EasingTables.headingJump on the task and then registers this object as the scaling's
 * listener. Through that listener it receives tick callbacks, which play the jump sound only when
 * jumpSoundEnabled is set. onEvent draws titleGroup and then shadowGroup.
 */
package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.MutableValue;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.interpolation.Timed;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.sound.SoundEvent;

public final class JumpingHeading implements Listener, Timed {
	public final ActionController button;
	final MutableValue heading;
	final StringLabel titleGroup;
	private final SoundManager sound;
	final ScalingTask animator;
	private final StringLabel shadowGroup;
	/**
	 * False until package code sets it, so ticks stay silent by default.
	 */
	boolean jumpSoundEnabled;

	public JumpingHeading (StringLabel titleGroup, StringLabel shadowGroup,
			MutableValue heading, ActionController button,
			SoundManager sound) {
		this.titleGroup = titleGroup;
		this.shadowGroup = shadowGroup;
		this.heading = heading;
		this.button = button;
		this.sound = sound;
		// The scaling starts from a tween whose value is 1.
		animator = new ScalingTask(new FloatTween(1f), new CallbackScaling());
	}

	public final void jump (int index) {
		// Staggers headings by index: index 0 passes 4.0f and index 3 passes 4.6f.
		applyJump(4.0f + index*0.2f);
		animator.scaling.setListener(this);
	}

	final void applyJump (float duration) {
		animator.scaling.startAfterDelay(animator.actor,
				EasingTables.headingJump.curve, duration);
	}

	@Override public final float getInterval() {
		return 0f;
	}

	@Override public final void tick () {
		if (jumpSoundEnabled) {
			sound.playOnce(SoundEvent.title_jump);
		}
	}

	@Override
	public final void onEvent (SpriteDrawer drawer) {
		// MenuScreens passes the shadow letter as titleGroup, so the shadow is drawn first and the
		// letter over it.
		titleGroup.draw(drawer);
		shadowGroup.draw(drawer);
	}
}
