/*
 * Lists single sound effects, each with a group load order, a priority level and a volume, which
 * the SoundEffect getters return. Each shorter constructor fills in INHERIT for the group, DEFAULT
 * for the priority and 0.75 for the volume, and ends in the three-argument constructor.
 */
package com.talrilia.snake.sound;

import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.media.audio.SoundGroup;
import com.talrilia.dunder2d.media.audio.SoundPriority;

public enum SoundEvent implements SoundEffect {
	// common UI sounds
	button_down		(SoundGroup.ONE),
	/**
	 * button_up and the constants after it get SoundGroup.INHERIT, not ONE, until the next
	 * constant that names a group.
	 */
	button_up,
	title_jump		(0.5f),
	transition_menu_in,
	transition_menu_out,
	transition_scene,
	transition_difficulty,
	locked,
	purchase_made,
	// snake chooser
	snake_scroll_locked	(0.5f),
	snake_scroll_unlocked(0.5f),
	snake_selected,
	level_started	(0.6f),
	powerup_spawn	(SoundGroup.TWO, 0.4f),
	// game play
	first_tap,
	destination_snap,
	destination_ground,
	destination_reached,
	/**
	 * lose names both a group and HIGH priority, and keeps the default volume of 0.75.
	 */
	lose			(SoundGroup.THREE, SoundPriority.HIGH),
	snake_bounce,
	
	// powerup activation
	magnet			(SoundPriority.HIGH, 0.8f),
	magnet_pull,
	bomb			(SoundPriority.HIGH),
	bomb_fuse		(SoundPriority.HIGHEST),
	bomb_explode	(SoundPriority.HIGH, 0.8f),
	pause_obstacles	(SoundPriority.HIGH),
	fast_snake		(SoundPriority.HIGH, 0.8f),
	flatten_obstacles(SoundPriority.HIGH, 0.8f),
	missile			(SoundPriority.HIGH, 0.8f),
	missile_hit		(SoundPriority.HIGH, 0.8f),
	pause_time		(SoundPriority.HIGH, 0.8f),
	luck			(SoundPriority.HIGH, 0.85f),
	// powerup generation
	generator_begin	(SoundGroup.FOUR),
	/**
	 * generator_loop is the other HIGHEST entry and plays at half volume.
	 */
	generator_loop	(SoundPriority.HIGHEST, 0.5f),
	generator_end	(0.6f),
	generator_depleted	(0.8f),
	// powerup losing
	magnet_lost			(SoundPriority.HIGH),
	pause_obstacles_lost(SoundPriority.HIGH),
	fast_snake_lost		(SoundPriority.HIGH),
	flatten_obstacles_lost (SoundPriority.HIGH),
	pause_time_lost		(SoundPriority.HIGH),
	
	// end of level
	exit_gate_entering	(SoundPriority.HIGH, 0.85f),
	win					(SoundPriority.HIGH, 0.9f),
	reward				(0.9f),
	/**
	 * rating_ok opens group FIVE, and the rating volumes rise from 0.8 to 0.9 as the rating
	 * improves.
	 */
	rating_ok			(SoundGroup.FIVE, 0.8f),
	rating_good			(0.83f),
	rating_great		(0.86f),
	rating_perfect		(0.9f),
	star_collected_red,
	star_collected_gold,
	badge_default,
	badge_unlocked,
	score_loop,
	score_done;
	
	/**
	 * Constants with no arguments end up with INHERIT, DEFAULT and 0.75 through the float
	 * constructor.
	 */
	SoundEvent() {
		this(0.75f);
	}
	SoundEvent(SoundGroup group) {
		this(group, SoundPriority.DEFAULT, 0.75f);
	}
	SoundEvent(float volume) {
		this(SoundGroup.INHERIT, SoundPriority.DEFAULT, volume);
	}
	SoundEvent(SoundPriority priority) {
		this(SoundGroup.INHERIT, priority, 0.75f);
	}
	SoundEvent(SoundGroup group, SoundPriority priority) {
		this(group, priority, 0.75f);
	}
	SoundEvent(SoundGroup group, float volume) {
		this(group, SoundPriority.DEFAULT, volume);
	}
	SoundEvent(SoundPriority priority, float volume) {
		this(SoundGroup.INHERIT, priority, volume);
	}
	SoundEvent(SoundGroup group, SoundPriority priority, float volume) {
		loadOrder = group.loadOrder;
		this.priority = priority.level;
		this.volume = volume;
	}
	
	private final int loadOrder;
	@Override public final int getGroup() { return this.loadOrder; }
	
	private final int priority;
	@Override public final int getPriority() { return this.priority; }
	
	private final float volume;
	@Override public final float getVolume() { return this.volume; }
	
}
