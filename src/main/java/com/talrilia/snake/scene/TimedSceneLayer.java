/*
 * Touch action whose handle decorations follow the current sound mode. Before each apply, it
 * selects the decoration set for sound.mode from the cache and installs it on the target, then
 * runs the normal scaled-action behavior with no border color.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.media.audio.SoundMode;
import com.talrilia.dunder2d.g.drawing.Handle;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.motion.actions.ScaledAction;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;

final class TimedSceneLayer extends ScaledAction {
	private final Selector<SoundMode, DecorationSet> cache;
	private final SoundManager sound;
	
	TimedSceneLayer(
			Handle target,
			Region touchRegion,
			Selector<SoundMode, DecorationSet> decorationCache,
			SoundManager sound) {
		
		super(target, touchRegion, TwoColorSource.NONE);
		
		this.cache = decorationCache;
		this.sound = sound;
	}
	
	@Override
	public final void applyTo(SpriteDrawer drawer, boolean wasTouched){
		final SoundMode mode = sound.mode;
		
		// Selecting before super.applyTo means the drawing done in this same call already shows
		// the decorations for the current mode.
		cache.select(mode);
		target.setAnimations(cache.getCurrent());
		
		super.applyTo(drawer, wasTouched);
	}
}
