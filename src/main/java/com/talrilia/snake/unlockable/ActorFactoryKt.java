package com.talrilia.snake.unlockable;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.theme.style.common.DepthStyle;
import com.talrilia.snake.theme.style.common.TextStyle;
import com.talrilia.snake.theme.style.common.TileStyle;
import com.talrilia.snake.theme.style.screen.welcome.CardStyle;

/**
 * Static builders for the welcome screen's cards, tiles and menu buttons.
 */
public final class ActorFactoryKt {

    /**
     * Create a card sprite with the card theme colors set.
     *
     * @param position
     *         The center position.
     * @param colors
     *         The card colors.
     *
     * @return A new card {@link Outline}.
     */
    public static Outline createCardSprite(
            final Vec2 position,
            final TwoColorSource colors) {

        // One tween feeds both the border and the shade, so both always share the same border
        // value.
        final FloatTween tween = new FloatTween(CardStyle.border);
        // The fill uses the second color and the border the first. The shade falls down-right by
        // DepthStyle.offset.
        return BorderBuilder.build(
                position,
                CardStyle.width, CardStyle.height, CardStyle.cornerRadius,
                0f,
                colors.second,
                Maybe.of(new BorderStyle(
                        tween, colors.first)),
                Maybe.of(new Velocity(
                        Direction.DOWN_RIGHT, SpacingValue.of(tween), DepthStyle.offset)));
    }

    /**
     * Create the center shape tile for the menus.
     *
     * @param position
     *         The position of the tile.
     *
     * @return A new {@link Region} for the layout.
     */
    public static Region createCenteredShape(
            final Vec2 position) {
        // The same half extent is passed for both axes, so the region is a square of side
        // TileStyle.size. For example, a size of 100 spans 50 on each side of the position.
        final float halfSide = TileStyle.size / 2.0f;
        return RectRegion.centered(position, halfSide, halfSide);
    }

    /**
     * Create a menu button.
     *
     * @param place
     *         The tile to place the button.
     * @param messageIndex
     *         The button caption string index.
     * @param context
     *         The context.
     *
     * @return A decoration for the button.
     */
    public static Decoration createMenuButton(
            final ActionController place,
            final int messageIndex,
            final GameContext context) {

        // Only the vertical position is shifted. The button stays horizontally centered on the
        // tile body.
        final Vec2 menuButtonPosition = place.body.plus(
                0f, CardStyle.buttonOffsetY);

        // The caption string is looked up once, when the label is created.
        return StringLabel.create(
                context.font,
                menuButtonPosition,
                0f,
                Alignment.CENTER,
                CardStyle.textSize,
                TextStyle.color,
                context.getString(messageIndex));
    }

}

// EOF
