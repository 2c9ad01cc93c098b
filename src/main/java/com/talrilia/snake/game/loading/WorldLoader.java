/*
 * Loads a world from its encrypted asset, resolves its theme, and links the world, its mode and
 * its levels to each other. Each level gets its world, a LevelId numbered from 1 and its neighbour
 * links, set once each, so the same World object can't go through loadWorld twice. The static path
 * helpers build the asset directory from the difficulty key and a padded world number.
 */
package com.talrilia.snake.game.loading;

import android.content.Context;

import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.interpolation.AssetLoader;
import com.talrilia.snake.theme.EntryData;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.ThemeRegistry;
import com.talrilia.snake.game.levels.WorldId;

import java.io.File;
import java.util.Locale;

public final class WorldLoader {
  private final Context context;
  private final ThemeRegistry themes;

  public WorldLoader(final Context context, final ThemeRegistry themes) {
    this.context = context;
    this.themes = themes;
  }

  public final World loadWorld(final EntryData mode) {
    final WorldId world = mode.model;
    // A WorldId of hard 2 gives "levels/hard/002", so the asset is read from
    // "levels/hard/002/world".
    final String dir = worldDirectory(world);
    final String fileName = dir + File.separator + "world";
    final World w = AssetLoader.INSTANCE.loadEncrypted(context, fileName, World.class, world.toString());
    // Throws IllegalArgumentException when the theme named in the world data was not loaded by
    // ThemeLoader.
    final Skin theme = themes.getTheme(w.themeName);
    // mode and theme are transient, so a fresh load has them null; a non-null value means this
    // World was linked already.
    if (w.mode != null) {
      throw new IllegalStateException("Second assignment attempted");
    }
    w.mode = mode;
    if (w.theme != null) {
      throw new IllegalStateException("Second assignment attempted");
    }
    w.theme = theme;

    final Level[] levels = w.levels;

    for (int i = 0; i < levels.length; ++i) {
      if (levels[i].world != null) {
        throw new IllegalStateException("Second assignment attempted");
      }
      levels[i].world = w;
      // Level numbers start at 1, so the first entry in the array becomes level 1 of this world.
      final LevelId id = new LevelId(world, i+1);
      if (levels[i].id != null) {
        throw new IllegalStateException("Second assignment attempted");
      }
      levels[i].id = id;
    }

    // The first and last levels get empty links so that hasPrevious and hasNext work at the ends;
    // an empty levels array makes this index throw.
    levels[0].setPrevious(Maybe.empty());
    for (int i = 1; i < levels.length; ++i) {
      levels[i].setPrevious(Maybe.of(levels[i-1]));
    }
    for (int i = 0; i < levels.length - 1; ++i) {
      levels[i].setNext(Maybe.of(levels[i+1]));
    }
    levels[levels.length - 1].setNext(Maybe.empty());

    return w;
  }

  public static String worldDirectory(final WorldId world) {
    final String worldDir = worldFileName(world);
    return "levels" + File.separator + worldDir;
  }

  public static String worldFileName(final WorldId world) {
    // Pads the number to three digits so that world 2 maps to "002".
    return world.difficulty.key + File.separator + String.format(Locale.ENGLISH, "%03d", world.number);
  }

}
