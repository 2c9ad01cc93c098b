/*
 * Loads one encrypted level asset by world directory and level number, passing the LevelId label
 * of that level to the loader along with the file.
 */
package com.talrilia.snake.game.loading;

import android.app.Activity;

import com.talrilia.dunder2d.interpolation.AssetLoader;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.Named;

import java.io.File;
import java.util.Locale;

public final class LevelStore {
  private final Activity activity;

  public LevelStore(final Activity activity) {
    this.activity = activity;
  }

  public final Level loadLevel(final Named world, final String worldDir, final int n) {
    // The number is padded to three digits, so directory "levels/hard/002" and level 5 give
    // "levels/hard/002/005".
    final String fileName = worldDir + File.separator + String.format(Locale.ENGLISH, "%03d", n);
    final String identity = new LevelId(world, n).toString();
    return AssetLoader.INSTANCE.loadEncrypted(activity, fileName, Level.class, identity);
  }
}
