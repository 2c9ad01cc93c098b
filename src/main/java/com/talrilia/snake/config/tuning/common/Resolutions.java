/*
 * Builds one texture set selector from RuntimeMemory.INSTANCE. With no rules added, the builder's
 * default decides which set is used.
 */
package com.talrilia.snake.config.tuning.common;

import com.talrilia.dunder2d.diagnostics.RuntimeMemory;
import com.talrilia.dunder2d.texture.TextureSetSelector;

/**
 * Picks the texture set; the game ships the default set only, so no rule is added.
 */
public final class Resolutions {
	
	public static final TextureSetSelector selector = new TextureSetSelector.Builder(RuntimeMemory.INSTANCE).build();
	
}
