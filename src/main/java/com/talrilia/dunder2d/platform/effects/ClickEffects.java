/*
 * Holds a single halo radius constant, DEFAULT, which is zero; the class cannot be instantiated.
 */
package com.talrilia.dunder2d.platform.effects;

/**
 * Halo radius around a button's icon (ButtonFactory.createButton's glow); the default button has
 * none, as ButtonFactory's short forms give it.
 */
public final class ClickEffects {

	public static final float DEFAULT = 0f;

	private ClickEffects() {}
}
