/*
 * Maps elapsed time to a sprite index by looping over a list of frame durations. The full
 * constructor pairs each index with its own duration. The two shorter ones fill in defaults: 0.12
 * per given index, or every frame of the key in order at 1/60 each. The total duration is summed
 * once at construction, and indexAt reads it on every call.
 */
package com.talrilia.dunder2d.texture;

import com.talrilia.dunder2d.util2.MathUtil;

public final class Animation2 {

	public final FrameKey frameSource;

	private final int[] indices;
	private final float[] durations;

	private final float totalDuration;

	private float sumDurations() {
		float sum = 0;
		for (int i = 0; i < durations.length; i++)
			sum += durations[i];
		return sum;
	}

	public Animation2(FrameKey frames, int[] sprites, float[] durations) {
		if (sprites.length != durations.length) {
			throw new RuntimeException("Length of sprites, indices and durations does not match");
		}
			this.frameSource = frames;
			this.indices = sprites;
			this.durations = durations;

			totalDuration = sumDurations();
	}

	public Animation2(FrameKey frames, int[] indices) {
		this(frames, indices, filled(0.12f, indices.length));
	}

	public Animation2(FrameKey frames) {
		this(frames, indexRange(frames.frameCount()), filled(	1/60f, frames.frameCount()));
	}

	private static float[] filled(float value, int len) {
		float[] vals = new float[len];
		for (int i = 0; i < vals.length; i++)
			vals[i] = value;
		return vals;
	}

	private static int[] indexRange(int len) {
		int[] vals = new int[len];
		for (int i = 0; i < vals.length; i++)
			vals[i] = i;
		return vals;
	}

	public final int indexAt(float time) {
		// Wraps time into one loop of the animation, so 0.35 with a total of 0.3 becomes 0.05.
		float residual = time % totalDuration;

		int index = -1;
		// Subtracts durations until the remainder goes negative. With durations {0.1, 0.2}, 0.15
		// drops to 0.05 at index 0 and to -0.15 at index 1, giving index 1.
		while(residual >= 0 && index < durations.length - 1)
			residual -= durations[++index];
		// A negative remainder never enters the loop and leaves index at -1, so it is clamped to
		// 0.
		index = MathUtil.clamp(index, 0, indices.length-1);

		return indices[index];
	}
}
