/*
 * Picks one sprite from a group of size variants according to time. The group is every key named
 * like the given key's prefix, an underscore and digits. Each key's numeric suffix, scaled by the
 * texture set, gives its size. Sizes must rise strictly in array order. Their greatest common
 * divisor becomes the step between sampled frames. The constructor builds the frame table once,
 * and frameAt only indexes into it.
 */
package com.talrilia.dunder2d.texture;

import java.util.ArrayList;
import java.util.List;

import com.talrilia.dunder2d.util2.MathUtil;

public final class FrameSequence {

    private final TextureSet textureSet;
    private final float timeScale;

    private final int stepSize;
    private final SpriteKey[] frames;

	public FrameSequence(TextureSet textureSet, float refreshRate,
                         SpriteKey[] spriteHandles, SpriteKey frameHandle) {
		this.textureSet = textureSet;
        // frameAt multiplies elapsed time by this factor before dividing by the step size.
        this.timeScale = 2*refreshRate;

        SpriteKey[] group = filterGroup(spriteHandles, frameHandle);
        int[] sizes = computeSizes(group);

		this.stepSize = gcd(sizes);
		this.frames = sampleFrames(group, sizes);
	}

	private static SpriteKey[] filterGroup(SpriteKey[] allHandles, SpriteKey frameHandle) {
        String name = frameHandle.name();

        // A name with no underscore makes lastIndexOf return -1, and substring then throws.
        String frameGroup = name.substring(0, name.lastIndexOf('_'));
        List<SpriteKey> group = new ArrayList<SpriteKey>();

        for (int i = 0; i < allHandles.length; i++) {
            String itemName = allHandles[i].name();

            // Only names made of exactly the group prefix, an underscore and digits join the
            // group.
            if (itemName.matches("^" + frameGroup + "_\\d+$"))
                group.add(allHandles[i]);
        }

        return group.toArray(new SpriteKey[group.size()]);
    }

	private int[] computeSizes(SpriteKey[] spriteHandles) {
		int[] sizes = new int[spriteHandles.length];

		for (int i = 0; i < sizes.length; i++) {
            String name = spriteHandles[i].name();
            int index = name.lastIndexOf("_");
            // The suffix is scaled and rounded: "_40" at scale 1.5 gives 60.
            sizes[i] = Math.round(Integer.parseInt(name.substring(index + 1)) * textureSet.scale);

            // Equal neighbours also throw, including sizes that only collide after rounding.
            if (i > 0 && sizes[i] <= sizes[i-1])
                throw new RuntimeException("SpriteHandle group is not sorted according to size, expected " +
                                            spriteHandles[i] + " to be larger than " +
                                            spriteHandles[i-1]);
		}

		return sizes;
	}

	/**
	 * Tries every divisor from 2 up to the first, smallest value and keeps the largest that
	 * divides all of them: {20, 40, 60} gives 20, and coprime sizes give 1.
	 */
	private static int gcd(int[] values) {
		int min = values[0];
		int gcd = 1;

		for (int div = 2; div <= min; div++) {
			boolean divisable = true;

			for (int i = 0; i < values.length && divisable; i++)
				divisable &= values[i] % div == 0;

			gcd = divisable ? div : gcd;
		}

		return gcd;
	}

	// one frame per step up to the second largest size; the largest size is always the last frame
	private SpriteKey[] sampleFrames(SpriteKey[] spriteHandles, int[] sizes) {
        // Needs at least two sizes. With {20, 60, 100} and step 20, maxSize is 60, so there are 4
        // slots.
        int maxSize = sizes[sizes.length-2];
        int interpolatedSteps = (maxSize / stepSize) + 1;

        SpriteKey[] frames = new SpriteKey[interpolatedSteps];

		int indx = 0;
		for (int size = stepSize, i = 0; size <= maxSize; size += stepSize) {
			// Advances to the first size at least as large as the current step, so 20 maps to 20,
			// while 40 and 60 both map to 60.
			for (; size > sizes[i]; i++) ;
			frames[indx++] = spriteHandles[i];
		}
		// Overwrites the final slot with the largest size, giving {20, 60, 60, 100} in the example
		// above.
		frames[frames.length-1] = spriteHandles[sizes.length-1];

		return frames;
	}

    public final SpriteKey frameAt(float timeSinceSpawn) {
        // The product is truncated: a refreshRate of 60 gives a factor of 120, and 0.5 seconds
        // yields 60.
        int ms = (int) (timeScale * timeSinceSpawn);
        // With step 20, 60 / 20 selects frame 3. Later times stay on the last frame, and negative
        // times stay on the first.
        int f = MathUtil.clamp(ms / stepSize, 0, frames.length-1);
        return frames[f];
    }
}
