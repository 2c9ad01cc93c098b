/*
 * Immutable wrapper around one SpriteKey, passed into a TextureRegistry.
 */
package com.talrilia.dunder2d.texture;

public final class HandleHolder {
	
	public final SpriteKey handle;

	public HandleHolder(SpriteKey handle) {
        this.handle = handle;
    }
    
}
