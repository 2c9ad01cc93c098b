/*
 * Static helpers build the decorations for a level card and its controls, and keep no state
 * between calls. Each method takes an anchor outline or panel and places its result at an offset
 * from that anchor's position and at its depth. Callers therefore build the anchor first and then
 * attach buttons, price labels and nav icons to it. The card gets a border and a down-right
 * shadow, and createFollowTween wraps a panel in an action controller whose result is a scene
 * action.
 */
package com.talrilia.snake.gameover;

import com.talrilia.dunder2d.billing.Price;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionFactory;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.region.CompositeRegion;
import com.talrilia.snake.R;
import com.talrilia.snake.theme.Unlockable;
import com.talrilia.snake.content.style.colors.Palette;
import com.talrilia.snake.content.style.layout.IconStyle;
import com.talrilia.snake.theme.CardStyle;
import com.talrilia.snake.content.style.layout.card.NavStyle;
import com.talrilia.snake.content.style.layout.card.PriceStyle;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.EffectFactory;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.PowerUpFactory;
import com.talrilia.snake.game.scene.SceneAction;

public final class ButtonFactory
{
  public static Outline createLevelSprite(Outline parent, TwoColorSource colors, boolean hasStars)
  {
    RelVector  begin  = RelVector.at(parent.getPosition());
    // One tween feeds both the border width and the shadow spacing, so animating it moves the
    // border and the shadow offset together.
    FloatTween borderTween = new FloatTween(IconStyle.borderWidth);
    // The card fill uses colors.second and the border uses colors.first, sized from CardStyle at
    // the parent's position and depth.
    Outline    out    = BorderBuilder.build(begin,   CardStyle.width,
                                                     CardStyle.height,
                                                     CardStyle.cornerRadius, parent.getDepth(),
                                                     colors.second,        Maybe.of(new BorderStyle(borderTween, colors.first)),
                                                                           Maybe.of(new Velocity(Direction.DOWN_RIGHT,
                                                     SpacingValue.of(borderTween), Palette.shadow)));

    // With stars, the card's colour source is replaced by the grow effect from EffectFactory;
    // without them it keeps what BorderBuilder gave it.
    if(hasStars) {
      out.colorSource = EffectFactory.grow(out);
    }
    return out;
  }

  public static Decoration createVideoButton(Outline arrowBounds, float xOffset, float min, SpriteFont spriteFont)
  {
    // Placed xOffset along X from the arrow bounds, at the same depth, so it lines up with the
    // arrow.
    return new Sprite(RelVector.ofX(arrowBounds.getPosition(), xOffset),
                                  arrowBounds.getDepth(), min, SpriteId.button_video, spriteFont);
  }

  public static Decoration createPurchaseButton(Outline parent, GameContext context, Unlockable unlockable)
  {
    Price price = context.levels.getPrice(unlockable);
    RelVector position = RelVector.ofX(parent.getPosition(), PriceStyle.offsetX);
    // Price.EMPTY is compared by identity; when it matches, a single centred label with the
    // localized buy string is returned instead of the two-line price.
    if(price == Price.EMPTY) {
      return StringLabel.create(context.font, position,
                                      parent.getDepth(), Alignment.CENTER,
      PriceStyle.textSize, Palette.text, context.getString(R.string.buy));
    }
    // Currency and amount sit at +lineSpacing and -lineSpacing in Y from the same point, so the
    // pair stays centred on position.
    RelVector currencyPosition = RelVector.ofY(position, PriceStyle.lineSpacing);
    RelVector moneyPosition    = RelVector.ofY(position,-PriceStyle.lineSpacing);

    StringLabel currencyLabel = StringLabel.create(context.font, currencyPosition,
                                             parent.getDepth(), Alignment.CENTER,
    PriceStyle.textSize, Palette.text,
                  price.currencyCode);

    StringLabel amountLabel = StringLabel.create(context.font,       moneyPosition,
                                             parent.getDepth(),
                  Alignment.CENTER, PriceStyle.textSize, Palette.text, price.amount);
    // Only the amount label is tweened toward a scaled size: with textSize 20 and amountScale 1.5,
    // for example, its target becomes 30 while the currency stays at 20.
    amountLabel.tween.setTarget(PriceStyle.textSize * PriceStyle.amountScale);

    return new DecorationGroup(position, currencyLabel, amountLabel);
  }

  public static Decoration createNavButton(Outline arrowBounds, Color color, SpriteFont spriteFont)
  {
    return PowerUpFactory.createPowerUps(RelVector.ofX(arrowBounds.getPosition(), NavStyle.offsetX),
    arrowBounds.getDepth(), IconStyle.size, color, spriteFont);
  }

  public static ActionController createFollowTween(Outline panel, SceneAction action)
  {
    SceneAction         scene  = action;
    // The timed action and the controller share this region around the panel; the action runs for
    // 0.3, and the ResultHolder carries the given scene action as the result.
    CompositeRegion      region  = new CompositeRegion(panel);
    TimedAction          action1 = ActionFactory.create(panel, region, 0.3F);
    ResultHolder results = new ResultHolder(scene);
    return new ActionController(panel.getPosition(), action1, region, results, true);
  }
}
