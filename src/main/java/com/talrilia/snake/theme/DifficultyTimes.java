/*
 * Example: with a 20 s ideal time, GREAT on hard allows at most 20 × 1.25 = 25 s. At 1.0, PERFECT
 * on extreme allows only the ideal time itself.
 */
package com.talrilia.snake.theme;

/**
 * Time multipliers per difficulty for OK, GOOD, GREAT and PERFECT, in that order: a level's
 * ideal time times the multiplier is the slowest time that still earns the rating.
 */
public final class DifficultyTimes {
	
	public static final float[] normal = { 2.0f, 1.6f, 1.3f, 1.1f };
	public static final float[] hard = { 1.8f, 1.5f, 1.25f, 1.05f };
	public static final float[] extreme = { 1.6f, 1.4f, 1.2f, 1.0f };
	
}
