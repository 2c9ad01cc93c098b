/*
 * Each constant wraps an Interpolation built from a private Shape or a stock curve; tweens read
 * curve and call apply, which sets the subject relative to its target by factor(value, progress).
 * value is the factor a shape starts from (WIGGLE, POP) or ends at (SHRINK); BREATHE, BOB, BUMP
 * and PARABOLA ignore it. powerupTransitionScale and headingJump each hold their own BUMP
 * instance.
 */
package com.talrilia.snake.curves;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.g.tween.UpdateMode;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.interpolation.KeyframeEasing;
import com.talrilia.dunder2d.scaling.scale.Interpolation;

/**
 * Named animation curves. Each constant's curve gives the tween a factor of its target over the
 * progress of a scaling (1 is the target itself). The static fields are plain easings, and the two
 * tables CharCodes builds the billing public key from.
 */
public enum EasingTables {
	
	wiggleDamped(new Interpolation(Shape.WIGGLE)),
	ratingStarScale(new Interpolation(Shape.POP)),
	foodScale(new Interpolation(Shape.BREATHE)),
	foodLevitation(new Interpolation(Shape.BOB)),
	powerupTransitionScale(new Interpolation(Shape.BUMP)),
	headingJump(new Interpolation(Shape.BUMP)),
	shootingStarScale(Interpolation.sineOutFrom),
	shootingStarParticleScale(Interpolation.linearTo),
	shootingStarParticleLevitation(Interpolation.sineOutFrom),
	unlockSnakeSize(new Interpolation(Shape.SHRINK)),
	parabola(new Interpolation(Shape.PARABOLA));
	
	public final Interpolation curve;
	
	EasingTables(Interpolation curve) {
		this.curve = curve;
	}
	
	/**
	 * Overshoots, dips back and settles at 1.
	 */
	public static final Easing dipCurve = new KeyframeEasing(0f, 1.1f, 0.95f, 1f);
	
	/**
	 * Up to 1 at the middle and back to 0.
	 */
	public static final Easing triangleCurve = new KeyframeEasing(0f, 1f, 0f);
	
	public static final Easing scaleEase = Easing.sineInOut;
	
	/**
	 * Empty: no public key is built, so purchase signatures never verify.
	 */
	public static final int[] offsetTable = {};
	public static final int[] indexShuffle = {};
	
	private enum Shape implements Interpolation.Interpolator {
		/**
		 * From value to 1, overshooting in a swing that dies out by the end.
		 */
		WIGGLE {
			@Override float factor(float value, float p) {
				// The cubed falloff reaches 0 at p = 1. With value 0.5 and p = 1/3, the cosine is
				// -1 and the decay is 0.296, so the factor is 1 + 0.5 * 0.296 ≈ 1.15, above the
				// target.
				final float decay = (1f - p) * (1f - p) * (1f - p);
				return 1f + (value - 1f) * decay * (float) Math.cos(3.0 * Math.PI * p);
			}
		},
		/**
		 * From value to 1, passing about 10% beyond 1 before it settles.
		 */
		POP {
			@Override float factor(float value, float p) {
				final float q = p - 1f;
				// Back easing out with the constant 1.70158: back is 0 at p = 0 and 1 at p = 1, so
				// the result runs from value to 1.
				final float back = 1f + 2.70158f * q * q * q + 1.70158f * q * q;
				return value + (1f - value) * back;
			}
		},
		/**
		 * A loop between 1 and 1.1.
		 */
		BREATHE {
			@Override float factor(float value, float p) {
				return 1.05f - 0.05f * (float) Math.cos(2.0 * Math.PI * p);
			}
		},
		/**
		 * A loop between 0.6 and 1.
		 */
		BOB {
			@Override float factor(float value, float p) {
				return 0.8f + 0.2f * (float) Math.sin(2.0 * Math.PI * p);
			}
		},
		/**
		 * From 1 up to 1.3 at the middle and back to 1.
		 */
		BUMP {
			@Override float factor(float value, float p) {
				return 1f + 0.3f * (float) Math.sin(Math.PI * p);
			}
		},
		/**
		 * From 1 down to value, slowly at first.
		 */
		SHRINK {
			@Override float factor(float value, float p) {
				// The p squared term starts flat, so with value 0 the factor is still 0.75 at p =
				// 0.5.
				return 1f + (value - 1f) * p * p;
			}
		},
		/**
		 * From 0 up to 1 at the middle and back to 0.
		 */
		PARABOLA {
			@Override float factor(float value, float p) {
				// Peaks at p = 0.5, where 4 * 0.5 * 0.5 = 1.
				return 4f * p * (1f - p);
			}
		};
		
		abstract float factor(float value, float p);
		
		@Override public final void apply(FloatTween subject, float value, float progress, int channel) {
			// SET_RELATIVE scales the tween's target by the factor rather than setting an absolute
			// value, so a factor of 1 lands exactly on the target.
			subject.interpolate(UpdateMode.SET_RELATIVE, factor(value, progress), channel);
		}
	}
	
}
