/*
 * Data for one world read from an asset, plus a transient mode and a resolved theme that
 * WorldLoader sets once after loading.
 */
package com.talrilia.snake.game.data.world;

import com.talrilia.dunder2d.auth.VerificationInfo;
import com.talrilia.snake.theme.EntryData;
import com.talrilia.snake.model.theme.Skin;

public class World extends VerificationInfo {
  public transient EntryData mode;
  public transient Skin theme;

  public String themeName;
  public float height;
  public Level[] levels;
}
