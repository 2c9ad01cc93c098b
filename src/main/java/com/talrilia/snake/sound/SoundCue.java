/*
 * Lists sound cues that have several variants, each with a variant count, its sound group's load
 * order, a priority level and a volume. The constructors chain into the four-argument one, filling
 * in a volume of 0.75 and DEFAULT priority when these are omitted.
 */
package com.talrilia.snake.sound;

import com.talrilia.dunder2d.media.audio.MultiSoundEffect;
import com.talrilia.dunder2d.media.audio.SoundGroup;
import com.talrilia.dunder2d.media.audio.SoundPriority;

public enum SoundCue implements MultiSoundEffect {
	food_spawn				(2, SoundGroup.ONE, 0.65f),
	food					(5, SoundGroup.TWO),
	snake_part_added		(4, SoundGroup.THREE, 0.5f),
	firework				(6, SoundGroup.FOUR),
	;
	
	SoundCue(int count, SoundGroup group) {
		this(count, group, 0.75f);
	}
	SoundCue(int count, SoundGroup group, float volume) {
		this(count, group, SoundPriority.DEFAULT, volume);
	}
	SoundCue(int count, SoundGroup group, SoundPriority priority, float volume) {
		this.count = count;
		loadOrder = group.loadOrder;
		this.priority = priority.level;
		this.volume = volume;
	}
	
	private final int count;
	@Override public final int getCount() { return this.count; }
	
	private final int loadOrder;
	@Override public final int getGroup() { return this.loadOrder; }
	
	private final int priority;
	@Override public final int getPriority() { return this.priority; }
	
	private final float volume;
	@Override public final float getVolume() { return this.volume; }
		
}
