/*
 * Resolves keys to TextureRegions by comparing names across every texture's region array. Plain
 * sprites land in an array indexed by each key's ordinal. Frame keys fill one flat array in which
 * key i owns the slots from offsets[i] onward, named key_0, key_1 and so on. Any name with no
 * matching region throws.
 */
package com.talrilia.dunder2d.texture;

public final class SpriteLookup {

	public static TextureRegion[] buildSpriteArray(Texture[] textures,
                                                   SpriteKey[] spriteKeys) {

		// The array length is the key count, so ordinals must lie in 0..n-1. A duplicate ordinal
		// overwrites the earlier slot.
		TextureRegion[] sprites = new TextureRegion[spriteKeys.length];
		for (int i = 0; i < spriteKeys.length; i++)
			sprites[spriteKeys[i].ordinal()] = findSprite(textures, spriteKeys[i]);
		return sprites;
	}

	public static TextureRegion findSprite(Texture[] textures,
                                           SpriteKey spriteKey) {
		// Linear search in texture order, so the first region with a matching name wins.
		for (int i = 0; i < textures.length; i++)
			for (int j = 0; j < textures[i].sprites.length; j++) {
				TextureRegion sprite = textures[i].sprites[j];
				if (spriteKey.name().equals(sprite.name)) return sprite;
			}

		throw new RuntimeException("Couldn't find matching sprite for handle: " + spriteKey);
	}

	public static TextureRegion[] buildFrameArray(Texture[] textures,
                                                        FrameKey[] frameSources,
                                                        int[] offsets) {

		// The total length comes from the last key's offset plus its frame count: offsets {0, 4}
		// with counts 4 and 3 give 7. This holds only if the last key sits at the highest offset.
		int lastIndex = frameSources.length-1;
		TextureRegion[] sprites = new TextureRegion[offsets[lastIndex] + frameSources[lastIndex].frameCount()];

		for (int i = 0; i < frameSources.length; i++) {
			FrameKey frameSource = frameSources[i];
			int baseIndex = offsets[i];
			for (int j = 0; j < frameSource.frameCount(); j++) {
				int spriteIndex = baseIndex + j;
				// The labelled break ends the search at the first match. Falling out of both loops
				// without a match reaches the throw.
				findSpritePack: for(String spriteKey = frameSource.name() + "_" + j;;) {
					for (int k = 0; k < textures.length; k++)
						for (int l = 0; l < textures[k].sprites.length; l++) {
							TextureRegion sprite = textures[k].sprites[l];
							if (spriteKey.equals(sprite.name)) {
								sprites[spriteIndex] = sprite;
								break findSpritePack;
							}
						}
					throw new RuntimeException("Couldn't find matching sprite for handle: " + frameSource + "_" + j);
				}
			}
		}

		return sprites;
	}
}
