/*
 * Builds the outline drawn behind the ad scene, sized from the board style and tinted with the
 * caller's colour; its one static method hands everything to BorderBuilder.
 */
package com.talrilia.snake.game.ads;

import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.snake.theme.Styles.Visuals;

public final class BackdropFactory {

  // This factory is responsible for creating the ad scene backdrop outline
  public static Outline createBackdrop(Vec2 pos, Color backColor) {
    // Half extents are passed, so the outline spans the full board width and height centred on
    // pos.
    final float halfBoardWidth = Visuals.BoardStyle.width / 2f;
    final float halfBoardHeight = Visuals.BoardStyle.height / 2f;
    final float borderWidth = Visuals.BoardStyle.borderWidth;

    final float depth = -0.9999f;

    return BorderBuilder.build(
        pos,
        halfBoardWidth,
        halfBoardHeight,
        borderWidth,
        depth,
        backColor,
        Maybe.empty(),
        Maybe.empty()
    );
  }

}
