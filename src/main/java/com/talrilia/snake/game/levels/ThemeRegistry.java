/*
 * Looks themes up by name in a map built by ThemeLoader.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.snake.model.theme.Skin;

import java.util.Map;

public final class ThemeRegistry {
  private final Map<String, Skin> themes;

  public ThemeRegistry(final Map<String, Skin> themes) {
    this.themes = themes;
  }

  public final Skin getTheme(final String name) {
    final Skin theme = themes.get(name);
    // An unknown name throws instead of returning null, so callers never get a missing theme.
    if (theme == null) {
      throw new IllegalArgumentException("No theme with name: " + name);
    }
    return theme;
  }
}
