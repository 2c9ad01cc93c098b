/*
 * Opens files bundled with the Android app through the held context's AssetManager, and carries a
 * texture array and a TextureSet for callers in this package. openAsset rethrows any IOException
 * as an unchecked RuntimeException whose message is the path.
 */
package com.talrilia.dunder2d.render.batch;

import android.content.Context;
import android.content.res.AssetManager;

import com.talrilia.dunder2d.texture.Texture;
import com.talrilia.dunder2d.texture.TextureSet;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader {

  private final Context context;
  final Texture[] textures;
  final TextureSet atlasSource;

  public AssetLoader( final Context context, final TextureSet atlasSource, final Texture[] textures ) {

    this.context = context;
    this.atlasSource = atlasSource;
    this.textures = textures;
  }

  final InputStream openAsset( final String filePath ) {

    final AssetManager am = context.getAssets();

    try {

      return am.open(filePath);

    } catch ( final IOException iox ) {

      throw new RuntimeException(filePath, iox);
    }
  }
}
