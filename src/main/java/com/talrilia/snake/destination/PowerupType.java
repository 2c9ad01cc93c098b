/*
 * Defines each collectible kind by how it is drawn and heard: sprite and shadow resolvers for a
 * skin, plus sounds for eating and spawning. Each kind also holds a lost sound, normal and lucky
 * durations, a lost-sound time and a slot fill colour. bomb, food and missile carry null for the
 * lost sound and colour and zero for every timing, while the other five fill them in. food is the
 * only type built from the FoodSource and FoodShadowSource singletons; all the others resolve
 * fixed sprite ids and share the powerup_spawn sound.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.sound.visitor.PlaySoundVisitor;
import com.talrilia.dunder2d.sound.visitor.SoundVisitor;
import com.talrilia.dunder2d.sound.visitor.TimedPlaybackVisitor;
import com.talrilia.dunder2d.g.indexing.ModuloIndexer;
import com.talrilia.dunder2d.g.indexing.RandomIndexer;
import com.talrilia.snake.sound.SoundCue;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.styles.visuals.popup.Palette;

public enum PowerupType {
	bomb(
		new FixedSkinResolver(SpriteId.powerup_bomb),
		new FixedSkinResolver(SpriteId.powerup_bomb_shadow),
		new PlaySoundVisitor(SoundEvent.bomb),
		new PlaySoundVisitor(SoundEvent.powerup_spawn),
		null, 0.0f, 0.0f, 0.0f, null
	),
	/**
	 * Eating uses a RandomIndexer and spawning uses a ModuloIndexer over the food sound cues.
	 */
	food(
		FoodSource.INSTANCE,
		FoodShadowSource.INSTANCE,
		new TimedPlaybackVisitor(SoundCue.food, new RandomIndexer()),
		new TimedPlaybackVisitor(SoundCue.food_spawn, new ModuloIndexer()),
		null, 0.0f, 0.0f, 0.0f, null
	),
	fastSnake(
		new FixedSkinResolver(SpriteId.powerup_fast_snake),
		new FixedSkinResolver(SpriteId.powerup_fast_snake_shadow),
		new PlaySoundVisitor(SoundEvent.fast_snake),
		new PlaySoundVisitor(SoundEvent.powerup_spawn),
		SoundEvent.fast_snake_lost, 3.0f, 5.0f, 0.15f, Palette.neutral
	),
	flattenObstacles(
		new FixedSkinResolver(SpriteId.powerup_flatten_obstacles),
		new FixedSkinResolver(SpriteId.powerup_flatten_obstacles_shadow),
		new PlaySoundVisitor(SoundEvent.flatten_obstacles),
		new PlaySoundVisitor(SoundEvent.powerup_spawn),
		SoundEvent.flatten_obstacles_lost, 3.0f, 6.0f, 0.5f, Palette.neutral
	),
	/**
	 * Magnet lasts 5 normally and 7 when lucky; EdibleFactory drops magnet markers when
	 * ctx.magnets.hasAny() is true.
	 */
	magnet(
		new FixedSkinResolver(SpriteId.powerup_magnet),
		new FixedSkinResolver(SpriteId.powerup_magnet_shadow),
		new PlaySoundVisitor(SoundEvent.magnet),
		new PlaySoundVisitor(SoundEvent.powerup_spawn),
		SoundEvent.magnet_lost, 5.0f, 7.0f, 0.5f, Palette.magnet
	),
	missile(
		new FixedSkinResolver(SpriteId.powerup_missile),
		new FixedSkinResolver(SpriteId.powerup_missile_shadow),
		new PlaySoundVisitor(SoundEvent.missile),
		new PlaySoundVisitor(SoundEvent.powerup_spawn),
		null, 0.0f, 0.0f, 0.0f, null
	),
	pauseTime(
		new FixedSkinResolver(SpriteId.powerup_pause_time),
		new FixedSkinResolver(SpriteId.powerup_pause_time_shadow),
		new PlaySoundVisitor(SoundEvent.pause_time),
		new PlaySoundVisitor(SoundEvent.powerup_spawn),
		SoundEvent.pause_time_lost, 5.0f, 6.0f, 0.5f, Palette.pauseTime
	),
	pauseObstacles(
		new FixedSkinResolver(SpriteId.powerup_pause_obstacles),
		new FixedSkinResolver(SpriteId.powerup_pause_obstacles_shadow),
		new PlaySoundVisitor(SoundEvent.pause_obstacles),
		new PlaySoundVisitor(SoundEvent.powerup_spawn),
		SoundEvent.pause_obstacles_lost, 5.0f, 8.0f, 0.5f, Palette.neutral
	);

	private final SkinResolver spriteSelector;
	/**
	 * Package-private so EdibleFactory can resolve the shadow sprite directly; the main sprite
	 * resolver is private and reached through getSprite.
	 */
	final SkinResolver shadowSpriteSelector;
	public final SoundVisitor eatSoundSelector;
	final SoundVisitor spawnSoundSelector;
	final SoundEffect powerupLostEffect;
	public final float durationNormal;
	private final float durationLucky;
	/**
	 * Paired with powerupLostEffect; zero for the three types that have no lost sound.
	 */
	final float lostSoundTime;
	final Color slotFillColor;

	PowerupType (SkinResolver spriteSelector, SkinResolver shadowSpriteSelector, SoundVisitor eatSoundSelector, SoundVisitor spawnSoundSelector, SoundEffect powerupLostEffect, float durationNormal, float durationLucky, float lostSoundTime, Color slotFillColor) {
		this.spriteSelector = spriteSelector;
		this.shadowSpriteSelector = shadowSpriteSelector;
		this.eatSoundSelector = eatSoundSelector;
		this.spawnSoundSelector = spawnSoundSelector;
		this.powerupLostEffect = powerupLostEffect;
		this.durationNormal = durationNormal;
		this.durationLucky = durationLucky;
		this.lostSoundTime = lostSoundTime;
		this.slotFillColor = slotFillColor;
	}

	public final SpriteKey getSprite (Skin skin) {
		return spriteSelector.resolve(skin);
	}

	public final float getDuration (boolean lucky) {
		// durationLucky is private and readable only here: magnet.getDuration(true) gives 7 and
		// getDuration(false) gives 5, while bomb, food and missile give 0 either way.
		return lucky ? durationLucky : durationNormal;
	}
}
