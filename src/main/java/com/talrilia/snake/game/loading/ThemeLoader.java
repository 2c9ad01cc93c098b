/*
 * Loads each theme named in ThemeNames from an encrypted asset under the themes directory and puts
 * them all in one ThemeRegistry.
 */
package com.talrilia.snake.game.loading;

import android.content.Context;

import com.talrilia.dunder2d.interpolation.AssetLoader;
import com.talrilia.snake.theme.ThemeNames;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.game.levels.ThemeRegistry;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ThemeLoader {
  private final Context context;

  public ThemeLoader(final Context context) {
    this.context = context;
  }

  public final ThemeRegistry loadThemes() {
    final Map<String, Skin> themes = new HashMap<>();
    for (String themeName : ThemeNames.names) {
      // The path is "themes" plus the separator and the name, and the name is also the last
      // argument to the loader.
      final String fileName = "themes" + File.separator + themeName;
      final Skin theme = AssetLoader.INSTANCE.loadEncrypted(context, fileName, Skin.class, themeName);
      // Keyed by the same name that worlds and level tables later pass to ThemeRegistry.getTheme.
      themes.put(themeName, theme);
    }
    return new ThemeRegistry(themes);
  }
}
