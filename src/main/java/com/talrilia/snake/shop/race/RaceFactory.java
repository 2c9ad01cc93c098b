/*
 * Builds the pieces of the race skin shop: a card outline styled from the shared card layout
 * dimensions and a two-colour source, and an action controller that makes a snake's frame tappable
 * and reports a SelectionRelay for that snake. The outline made by createRaceLayout is the kind of
 * frame that createSnakeVisual wraps.
 */
package com.talrilia.snake.shop.race;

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
import com.talrilia.dunder2d.motion.actions.ActionFactory;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.region.CompositeRegion;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.snake.theme.style.Layout;
import com.talrilia.snake.theme.style.Palette;
import com.talrilia.snake.scene.SnakeChain;

final class RaceFactory
{
    static Outline createRaceLayout(TwoColorSource colors){
        Vec2 origin = Layout.Dimens.card.origin.copy();
        // One tween drives both the border width and the spacing of the shadow below, so the
        // shadow offset stays equal to the border width.
        FloatTween borderSize = new FloatTween(Layout.Dimens.card.borderWidth);
        Maybe borderStyle = Maybe.of(new BorderStyle(borderSize, colors.first));
        Maybe velocity = Maybe.of(new Velocity(Direction.DOWN_RIGHT, SpacingValue.of(borderSize), Palette.shadow.color));
        return BorderBuilder.build(origin, Layout.Dimens.card.size, Layout.Dimens.card.cornerRadius, Layout.Dimens.card.cornerRadius, 0f, colors.second, borderStyle, velocity);
    }

    static ActionController createSnakeVisual(SnakeChain snake, Outline frame){
        CompositeRegion region = new CompositeRegion(frame);
        TimedAction action = ActionFactory.create(frame, region, 0.3f);
        // SnakeRaceScreen.onAction recognises a SelectionRelay and opens a purchase for the snake
        // it carries.
        ResultHolder result = new ResultHolder(new SelectionRelay(snake));
        return new ActionController(frame.getPosition(), action, region, result, true);
    }
}
