/*
 * Bundles an Android Context, the chosen TextureSet, the texture keys and a HandleHolder.
 * findHandle maps a file path to its key by dropping the extension and comparing the result with
 * each key's name.
 */
package com.talrilia.dunder2d.texture;

import android.content.Context;

public final class TextureRegistry {
	
	public final Context context;
    public final TextureSet textureSet;

	public final TextureKey[] textureHandles;
	public final HandleHolder handles;
	
	public TextureRegistry(Context context, TextureSet textureSet,
						   TextureKey[] textureHandles,
						   HandleHolder handles) {
		this.context = context;
        this.textureSet = textureSet;

		this.textureHandles = textureHandles;
		this.handles = handles;
	}

	public final TextureKey findHandle(String path) {
		// Only the last extension is removed: "ui/a.b.png" becomes "ui/a.b". A path with no dot
		// gives -1, and substring then throws.
		int end = path.lastIndexOf('.');
		String localPath = path.substring(0, end);

		for (int i = 0; i < textureHandles.length; i++)
			if (textureHandles[i].name().equals(localPath)) return textureHandles[i];
		throw new RuntimeException("No texture handle found for: " + path);
	}
}
