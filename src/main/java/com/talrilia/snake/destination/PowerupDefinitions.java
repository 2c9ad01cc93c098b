/*
 * Holds the tuning numbers and four-colour shape for one powerup style. Public fields are read
 * directly, while the package-private ones are reached from outside the package through the static
 * getters, each of which takes the Parameters to read.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.k.color.FourColorSource;

public final class PowerupDefinitions {

	public static final class Parameters {
		/**
		 * Each getter only returns one field of p, so a null p throws NullPointerException.
		 */
		public static FourColorSource getShape (Parameters p) { return p.shape; }
		public static float getMaxScale (Parameters p) { return p.maxScale; }
		public static float getMinScale (Parameters p) { return p.minScale; }
		public static float getBaseSpeed (Parameters p) { return p.baseSpeed; }
		public static float getFadeIn (Parameters p) { return p.fadeIn; }
		public static float getFadeOut (Parameters p) { return p.fadeOut; }
		public static float getPulseAmount (Parameters p) { return p.pulseAmount; }
		public static float getBounceHeight (Parameters p) { return p.bounceHeight; }
		public static float getBounceTime (Parameters p) { return p.bounceTime; }

		final float baseSpeed;
		final float minScale;
		final float maxScale;
		public final float startScale;
		final float fadeIn;
		final float fadeOut;
		public final float pulseSpeed;
		final float pulseAmount;
		public final float wobble;
		public final float spinSpeed;
		final float bounceHeight;
		final float bounceTime;
		public final float lifetime;
		final FourColorSource shape;

		/**
		 * The argument order differs from the field order: startScale comes second, maxScale comes
		 * before minScale, and lifetime comes eighth, after pulseSpeed, so callers must pass
		 * values in the order of this signature.
		 */
		public Parameters (float baseSpeed, float startScale, float maxScale, float minScale, float fadeIn, float fadeOut, float pulseSpeed, float lifetime, float pulseAmount, float wobble, float spinSpeed, float bounceHeight, float bounceTime, FourColorSource shape) {
			this.baseSpeed = baseSpeed;
			this.minScale = minScale;
			this.maxScale = maxScale;
			this.startScale = startScale;
			this.fadeIn = fadeIn;
			this.fadeOut = fadeOut;
			this.pulseSpeed = pulseSpeed;
			this.pulseAmount = pulseAmount;
			this.wobble = wobble;
			this.spinSpeed = spinSpeed;
			this.bounceHeight = bounceHeight;
			this.bounceTime = bounceTime;
			this.lifetime = lifetime;
			this.shape = shape;
		}
	}
}
