/*
 * Builds every menu screen in one pass: the main menu, the exit dialog, world select, level map,
 * endless level select, credits and licenses. Each screen gets its own decorations, its own
 * ActionSet of tappable controllers and its own InputDispatcher wrapped in a SelectionTool. All
 * screens share one ButtonGroup (audio and leaderboard) merged into each ActionSet, one StarPair
 * and the GameContext. Several screens receive a StateTransition wrapping a screen built earlier,
 * so the welcome scene and the credits screen must exist before the screens that point back to
 * them. The finished screens go into a CreditsComponents, which is handed back to each of them
 * before it is returned inside a CreditsHandler.
 */
package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.decoration.AnimatedBody;
import com.talrilia.dunder2d.decoration.BorderDecoration;
import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.MutableValue;
import com.talrilia.dunder2d.decoration.SolidDecoration;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.dialog.SceneContext;
import com.talrilia.dunder2d.transition2.SlideSceneFactory;
import com.talrilia.dunder2d.transition2.SlideTransition;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.dunder2d.g.drawing.Bar;
import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.geometry.progress.ProgressState;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Interpolator;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.motion.actions.NoOpAction;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.motion.actions.ActionFactory;
import com.talrilia.dunder2d.input.gesture.DragDetector;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.input.tracking.PointerGroup;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.region.BandRegion;
import com.talrilia.dunder2d.region.CompositeRegion;
import com.talrilia.dunder2d.region.Corner;
import com.talrilia.dunder2d.region.CornerRegion;
import com.talrilia.dunder2d.region.CornerRegionFactory;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.swipe.ControllerSet;
import com.talrilia.dunder2d.swipe.EdgeDrawer;
import com.talrilia.dunder2d.swipe.HandlerSet;
import com.talrilia.dunder2d.swipe.ItemRow;
import com.talrilia.dunder2d.swipe.SwipeController;
import com.talrilia.dunder2d.swipe.VelocityTracker;
import com.talrilia.dunder2d.util2.ArrayUtil;
import com.talrilia.dunder2d.util2.Layout;
import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.o.a.painting.TexturedPainter;
import com.talrilia.dunder2d.graphics.background.ScaledBorder;
import com.talrilia.dunder2d.graphics.background.GradientBorder;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.text.layout.Offset;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.text.layout.Visibility;
import com.talrilia.dunder2d.text.layout.TextStyle;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.snake.R;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.theme.Unlockable;
import com.talrilia.snake.config.style.common.Anchors;
import com.talrilia.snake.config.style.common.Buttons;
import com.talrilia.snake.config.style.common.Margins;
import com.talrilia.snake.config.style.common.Offsets;
import com.talrilia.snake.config.style.common.Sizes;
import com.talrilia.snake.theme.Slot;
import com.talrilia.snake.theme.Textures;
import com.talrilia.snake.config.style.screens.Credits;
import com.talrilia.snake.config.style.screens.ExitDialog;
import com.talrilia.snake.config.style.screens.Header;
import com.talrilia.snake.config.style.screens.LevelMap;
import com.talrilia.snake.config.style.screens.LevelSelect;
import com.talrilia.snake.config.style.screens.Licenses;
import com.talrilia.snake.config.style.screens.MainMenu;
import com.talrilia.snake.config.style.screens.WorldSelect;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.levels.Difficulty;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.game.levels.WorldGroup;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.scene.AudioButtons;
import com.talrilia.snake.scene.ButtonFactory;
import com.talrilia.snake.scene.EffectFactory;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.IndicatorFactory;
import com.talrilia.snake.scene.ItemRarity;
import com.talrilia.snake.scene.SnakeBuilder;
import com.talrilia.snake.scene.SnakeChain;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.scene.StarPairFactory;
import com.talrilia.snake.credits.screen.CreditsButtonFactory;
import com.talrilia.snake.credits.screen.CreditsScreen;
import com.talrilia.snake.levelselect.LevelGridBuilder;
import com.talrilia.snake.levelselect.LevelSelectScene;
import com.talrilia.snake.dialog.ExitDialogScreen;
import com.talrilia.snake.licenses.LicenseFactory;
import com.talrilia.snake.licenses.LicensesScreen;
import com.talrilia.snake.map.LevelMapScreen;
import com.talrilia.snake.unlockable.ActorFactoryKt;
import com.talrilia.snake.unlockable.AnimatedGroup;
import com.talrilia.snake.unlockable.LayeredDrawable;
import com.talrilia.snake.unlockable.ContentDrawable;
import com.talrilia.snake.unlockable.DrawableGroup;
import com.talrilia.snake.unlockable.IndexKey;
import com.talrilia.snake.unlockable.JumpingHeading;
import com.talrilia.snake.unlockable.TextMeasure;
import com.talrilia.snake.unlockable.UnlockState;
import com.talrilia.snake.unlockable.UnlockableItem;
import com.talrilia.snake.unlockable.WelcomeScene;
import com.talrilia.snake.world.select.PurchaseWorldAction;
import com.talrilia.snake.world.select.SelectWorldAction;
import com.talrilia.snake.world.select.WorldInfoPanel;
import com.talrilia.snake.world.select.WorldItems;
import com.talrilia.snake.world.select.WorldLists;
import com.talrilia.snake.world.select.WorldSelectScreen;
import com.talrilia.snake.world.select.WorldState;
import com.talrilia.snake.world.select.WorldStateSelector;
import com.talrilia.snake.world.select.WorldViewFactory;

import java.util.Collections;

public final class MenuScreens {

    /**
     * Returns a handler over all menu screens; every screen layout depends on context.viewport,
     * context.font and the style constants, and the visual only shapes the snake drawn on the main
     * menu.
     */
    public static CreditsHandler createScreens(SnakeVisual visual, GameContext context) {
        // Audio button in the top left corner
        AbsVector origin = Anchors.origin.resolve(context.viewport);
        // The corner anchor resolves against the same viewport as the origin, so the tap region
        // and the button move together when the viewport changes.
        AbsVector corner = Anchors.corner.resolve(context.viewport);
        CornerRegion region = CornerRegionFactory.create(Corner.TOP_LEFT, corner, context.viewport);
        // The audio button is drawn at the resolved origin but is hit-tested only inside the
        // top-left corner region built from the corner anchor.
        ActionController audioButton = AudioButtons.createAudioButton(origin, Sizes.buttonSize, -0.9999f, Margins.edge, region, context);

        // Leaderboard button
        AbsVector position = Anchors.bottom.resolve(context.viewport);
        Vec2 hc = Anchors.corner.resolve(context.viewport);
        Vec2 he = Anchors.edge.resolve(context.viewport);
        // The leaderboard's tap band is built from the corner anchor's y and from the x values of
        // both the corner and edge anchors, so it spans between those two anchors.
        BandRegion leaderboardRegion = new BandRegion(hc.getY(), hc.getX(), he.getX(), context.viewport);
        ActionController leaderboardButton = ButtonFactory.createButton(position, -0.9999f,
                Sizes.buttonSize, Buttons.offset, Margins.edge, SpriteId.button_leaderboards,
                CreditsAction.LEADERBOARDS, leaderboardRegion, context.font);
        // This pair is the shared chrome: its buttons array is merged into the ActionSet of every
        // screen below, so audio and leaderboard stay tappable everywhere.
        ButtonGroup buttons = new ButtonGroup(audioButton, leaderboardButton);

        // A single StarPair instance is handed to every screen constructor below instead of each
        // screen making its own.
        StarPair rings = StarPairFactory.createStarPair(context);

        // Play button
        AbsVector playPosition = AbsVector.of(-MainMenu.playOffset.x, MainMenu.playOffset.y);
        Outline playOutline = ActorFactoryKt.createCardSprite(playPosition, Buttons.origin);
        // The card's colour source is replaced by a grow effect built from the same outline, tying
        // its feedback animation to that outline.
        playOutline.colorSource = EffectFactory.grow(playOutline);
        SpriteId texture = SpriteId.button_play;
        float spacingDistance = MainMenu.titleSpacing.value;
        SpriteFont spriteFont = context.font;
        RelVector at = RelVector.at(playOutline.origin);
        // The play icon is placed relative to the card origin, so it follows the card when the
        // outline moves.
        Sprite sprite = new Sprite(at, playOutline.getDepth(), spacingDistance, texture, spriteFont);
        sprite.setStroke(Textures.primary);
        // setAnimations replaces the card's decorations with a set holding only the play icon.
        playOutline.setAnimations(DecorationSet.of(sprite));

        CompositeRegion playRegion = new CompositeRegion(playOutline);
        // The timed action animates the same outline that the composite region hit-tests, keeping
        // the pressed animation and the tap area in step.
        TimedAction timedDrawable = ActionFactory.create(playOutline, playRegion, 0.3f);
        ResultHolder listener = new ResultHolder(CreditsAction.PLAY_ORIGINAL);
        // A tap on this controller reports PLAY_ORIGINAL through its ResultHolder; the same
        // pattern with a different result value is used for each button below.
        ActionController playAction = new ActionController(playPosition, timedDrawable, playRegion, listener, true);

        // Endless button
        AbsVector endPosition = AbsVector.of(MainMenu.playOffset.x, MainMenu.playOffset.y);
        // The endless card uses Buttons.position where the play card used Buttons.origin, so the
        // two cards do not share the same inner anchor.
        Outline endOutline = ActorFactoryKt.createCardSprite(endPosition, Buttons.position);
        CompositeRegion endRegion = new CompositeRegion(endOutline);
        GameMode mode = GameMode.ENDLESS;

        RelVector endlessAnchor = RelVector.at(endOutline.origin);
        // The star is positioned relative to the endless anchor, which the DecorationGroup below
        // also uses as its origin.
        Vec2 starPosition = RelVector.at(endlessAnchor);
        Sprite redStar = new Sprite(starPosition, endOutline.getDepth(), MainMenu.cardSize.size, SpriteId.star_red, context.font);

        // The counter sits offsetX to the right of the star and is right-aligned, so its text ends
        // at that point and grows leftward toward the star.
        Vec2 counterPosition = starPosition.plus(MainMenu.cardSize.offsetX, 0);
        CounterLabel counterLabel = CounterLabel.create(context.font, counterPosition, endOutline.getDepth(),
                Alignment.RIGHT, MainMenu.cardSize.labelSize, Textures.primary);
        // Shows how many red stars open the endless mode.
        counterLabel.value = mode.order;

        DecorationGroup shape = new DecorationGroup(endlessAnchor, counterLabel, redStar);
        // layoutAll runs once the counter value is set, so the group can place its two children
        // using the final counter text.
        shape.layoutAll();

        float offset = MainMenu.cardSize.lockInset;
        // The lock icon is offset by lockInset on both axes from the card origin, moving it
        // diagonally away from the centre by the same amount in x and y.
        RelVector lockPosition = RelVector.of(endOutline.origin, offset, offset);
        Sprite lockSprite = new Sprite(lockPosition, endOutline.getDepth(), MainMenu.cardSize.lockSize, SpriteId.state_locked, context.font);
        // The locked look combines the star-cost group with the lock icon; the unlocked look below
        // replaces both with a single infinity sprite.
        DecorationSet lockedSet = DecorationSet.of(shape, lockSprite);

        RelVector infinityPosition = RelVector.at(endOutline.origin);
        DecorationSet unlockedSet = DecorationSet.of(
                new Sprite(infinityPosition, endOutline
                        .getDepth(), MainMenu.cardSize.infinitySize, SpriteId.shape_infinity, context.font)
        );

        // The selector is seeded with the LOCKED entry and extended with UNLOCKED, so each of the
        // two unlock states has its own decoration set; the UnlockableItem receives it together
        // with GameMode.ENDLESS.
        Selector<UnlockState, DecorationSet> selector = new Selector.Builder<UnlockState, DecorationSet>(UnlockState.LOCKED, lockedSet)
                .put(UnlockState.UNLOCKED, unlockedSet)
                .build();
        UnlockableItem unlockableItem = new UnlockableItem(endOutline, endRegion, selector, GameMode.ENDLESS, context);

        ResultHolder endListener = new ResultHolder(CreditsAction.PLAY_ENDLESS);
        ActionController endAction = new ActionController(endPosition, unlockableItem, endRegion, endListener, true);
        // Of the two main-menu cards, only the endless controller is reset right after
        // construction.
        endAction.resetAction();

        // Snake menu panel
        AbsVector titlePosition = AbsVector.of(0, MainMenu.titleMetrics.titleY);
        // The panel centre is offset by titleX along y from the title position, which is also the
        // point the snake is built from later.
        RelVector topTitle = RelVector.ofY(titlePosition, MainMenu.titleMetrics.titleX);

        RectRegion tableRegion = RectRegion.centered(topTitle, 0.75f, 0.48f);
        // One tween drives both the border style and the shadow spacing below, so animating it
        // changes the border and its drop shadow together.
        FloatTween tween = new FloatTween(MainMenu.titleMetrics.titleTween);
        Maybe borderStyle = Maybe.of(
                new BorderStyle(tween, MainMenu.titleMetrics.titleBorder.first));
        Maybe velocity = Maybe.of(
                new Velocity(Direction.DOWN_RIGHT, SpacingValue.of(tween, MainMenu.titleMetrics.spacing), Margins.gap));
        // The outline is built with depth 0, with titleBorder.second as its fill colour and the
        // border style and shadow as optional extras.
        Outline tableOutline = BorderBuilder.build(topTitle,
                MainMenu.titleMetrics.titleWidth, MainMenu.titleMetrics.titleHeight,
                MainMenu.titleMetrics.titleThickness, 0,
                MainMenu.titleMetrics.titleBorder.second, borderStyle, velocity);

        Vec2 tableOrigin = tableOutline.origin;
        SpriteFont font = context.font;
        RelVector relVector = RelVector.at(tableOrigin);
        // The change icon is drawn at depth 0, matching the outline's depth as passed to the
        // builder above.
        Decoration changeButtonSprite = new Sprite(relVector, 0, MainMenu.titleMetrics.buttonIconOffset, SpriteId.button_change, font);
        tableOutline.setAnimations(DecorationSet.of(changeButtonSprite));
        TimedAction newDrawable = ActionFactory.create(tableOutline, tableRegion, 0.3f);
        ResultHolder newListener = new ResultHolder(CreditsAction.SNAKE_MENU);

        // Tapping the snake panel reports SNAKE_MENU; the panel is hit-tested with the fixed
        // rectangle from above, not with the outline's own shape.
        ActionController templateButton = new ActionController(topTitle, newDrawable, tableRegion, newListener, true);

        // Bottom row: Rate, Facebook, Credits
        Vec2 offsets = Offsets.origin.resolve(context.viewport);
        float spacing = Offsets.spacing;

        // The first of three bottom buttons is shifted by Layout.centerOffset for three items, and
        // the other two follow one spacing apart; if the first lands at x, the others land at x +
        // spacing and x + 2 * spacing.
        Vec2 vec = offsets.plus(Layout.centerOffset(spacing, 3), 0);
        Vec2 facebookPosition = vec.plus(spacing, 0);
        Vec2 creditsPosition = facebookPosition.plus(spacing, 0);
        float width = Sizes.buttonSize;
        // Each bottom button gets a centred hit shape built from its own position, so the three
        // tap areas never share an object.
        ActionController rateButton = ButtonFactory.createButton(vec, 0, width, Offsets.padding, Margins.edge,
                SpriteId.button_rate, CreditsAction.RATE_GAME, ActorFactoryKt.createCenteredShape(vec), context.font);
        ActionController facebookButton = ButtonFactory.createButton(facebookPosition, 0, width, Offsets.gapY, Margins.edge,
                SpriteId.button_facebook, CreditsAction.FACEBOOK, ActorFactoryKt.createCenteredShape(facebookPosition), context.font);
        ActionController creditsButton = ButtonFactory.createButton(creditsPosition, 0, width, Offsets.gapX, Margins.edge,
                SpriteId.button_credits, CreditsAction.CREDITS_MENU, ActorFactoryKt.createCenteredShape(creditsPosition), context.font);

        // The rate, middle and credits buttons are kept apart from the shared pair so that only
        // the main menu's ActionSet receives them.
        ActionController[] bl = {rateButton, facebookButton, creditsButton};

        // Shared buttons come first, then the bottom row, so the combined array keeps that order.
        ActionController[] rows = ArrayUtil.concat(buttons.buttons, bl);

        // The main menu's ActionSet joins the button rows with the snake panel and both play
        // cards; the heading letters are added to this same set further down.
        ActionSet rowMap = ActionSet.merge(rows, templateButton,
                playAction, endAction);

        // Every press routed through this dispatcher plays the button_down sound effect.
        InputDispatcher dispatcher = InputDispatcher.create(rowMap, context.sound, SoundEvent.button_down);
        SelectionTool input = new SelectionTool(dispatcher);

        ScaledBorder backgroundDrawable = new ScaledBorder(context.viewport, SpriteId.bg_menu, context.font);

        // Heading title, one jumping letter per character
        String titleText = context.getString(R.string.heading);
        // Sizes and positions are read as integer resources and divided by 540; for example, a
        // resource value of 270 becomes 0.5.
        float titleHeight = context.getInteger(R.integer.heading_hh) / 540f;
        float titleY = context.getInteger(R.integer.heading_y) / 540f;
        float edgeHeight = context.getInteger(R.integer.heading_edge_height) / 540f;
        // Starting at minus half the measured width centres the whole heading on x = 0. The
        // heading string must be non-empty, since charAt(0) below throws on an empty string.
        float charX = -TextMeasure.measureWidth(titleText, titleHeight, context.font) / 2f;
        // Letters are centre-aligned. The first centre is the left edge charX plus the first
        // character's half advance, and each later centre adds the current and the next
        // character's half advance. With charX -1.0, a half advance of 0.1 for the first letter and
        // 0.2 for the second, the centres fall at -0.9 and -0.6.
        float x2 = context.font.halfAdvance(titleText.charAt(0), titleHeight) + charX;

        JumpingHeading[] labelGroup = new JumpingHeading[titleText.length()];
        for (int i = 0; i < titleText.length(); i++) {
            String character = titleText.substring(i, i + 1);
            Vec2 letterPosition = AbsVector.of(x2, titleY);
            FloatTween letterSize = new FloatTween(titleHeight);
            // The offset ratio edgeHeight / titleHeight is handed to the text style, whose
            // scale(titleHeight) call below turns it back into a lift for the front letter.
            TextStyle letterStyle = new TextStyle(new Offset(edgeHeight / titleHeight),
                    MainMenu.labelMetrics.font);
            StringLabel shadowText = StringLabel.create(context.font, letterPosition,
                    Alignment.CENTER, letterSize, MainMenu.labelMetrics.color, letterStyle, character);
            // This MutableValue drives the front letter's shadow distance and is also handed to
            // the JumpingHeading, which keeps the reference.
            MutableValue mutableValue = new MutableValue();
            Velocity letterShadow = new Velocity(Direction.DOWN_RIGHT, mutableValue, Margins.edge);

            // Shadow and front letter share letterSize, so a size change applies to both. The front
            // letter is lifted above the shadow by the scaled offset.
            StringLabel label = StringLabel.create(context.font, letterPosition.plus(0, letterStyle.scale(titleHeight)),
                    Alignment.CENTER, letterSize, MainMenu.labelMetrics.color, letterShadow, character);
            // Only the front letter is switched to SHADOW visibility; the back label keeps its
            // default mode.
            label.mode = Visibility.SHADOW;

            // Hit area of the letter
            float halfEdge = edgeHeight / 2f;
            // The hit area is centred half an edge height above the letter baseline, covering both
            // the shadow and the raised front letter.
            AbsVector hitPosition = AbsVector.of(x2, titleY + halfEdge);
            // Its size comes from half the back label's width and from halfEdge plus the letter
            // height, so wide letters get wider tap areas.
            RectRegion letterRegion = RectRegion.centered(hitPosition,
                    shadowText.getWidth() / 2f, halfEdge + titleHeight);
            NoOpAction changeAction = new NoOpAction(hitPosition, 0, letterRegion);
            // Each letter reports its own index through IndexKey, so a tap can tell which
            // character was pressed.
            ResultHolder titleListener = new ResultHolder(new IndexKey(i));
            ActionController pageAction = new ActionController(hitPosition, changeAction, letterRegion, titleListener, true);
            // Letter controllers are set to non-repeating, as the world buttons are below.
            pageAction.repeating = false;

            labelGroup[i] = new JumpingHeading(shadowText, label, mutableValue, pageAction, context.sound);
            // jump receives the letter's index at construction time, so every letter gets a
            // different value.
            labelGroup[i].jump(i);

            // The advance toward the next centre is skipped on the last character, which keeps
            // charAt(i + 1) within the string.
            if (i < titleText.length() - 1) {
                x2 = x2 + context.font.halfAdvance(titleText.charAt(i), titleHeight)
                        + context.font.halfAdvance(titleText.charAt(i + 1), titleHeight);
            }
        }
        DrawableGroup headingGroup = new DrawableGroup(labelGroup);

        // Subheading
        String subtitleText = context.getString(R.string.subheading);
        // The subheading's y position is read into spacingScale with the same /540 scaling used
        // for the heading.
        float subtitleHeight = context.getInteger(R.integer.subheading_hh) / 540f;
        float spacingScale = context.getInteger(R.integer.subheading_y) / 540f;
        float charWidth = TextMeasure.measureWidth(subtitleText, subtitleHeight, context.font);
        // This is the same centring rule as the heading: minus half the total width plus the first
        // character's half advance gives the first centre.
        float x22 = context.font.halfAdvance(subtitleText.charAt(0), subtitleHeight) + -charWidth / 2f;

        ContentDrawable[] slotGroup = new ContentDrawable[subtitleText.length()];
        for (int i = 0; i < subtitleText.length(); i++) {
            String character = subtitleText.substring(i, i + 1);
            AbsVector slotPosition = AbsVector.of(x22, spacingScale);
            FloatTween slotSize = new FloatTween(subtitleHeight);
            TextStyle slotStyle = new TextStyle(Offset.MEDIUM, MainMenu.labelMetrics.font);
            // Each slot letter's shadow uses tight spacing from that letter's own size tween and
            // is painted with the Slot layer through an IndexedPainter.
            Velocity slotShadow = new Velocity(Direction.DOWN_RIGHT, SpacingValue.tight(slotSize),
                    new IndexedPainter(Slot.layer));
            // The slot labels are created at depth 0 with a medium offset style, unlike the
            // heading letters, which take their depth from the default create overload.
            StringLabel slotDrawable = StringLabel.create(context.font, slotPosition, 0,
                    Alignment.CENTER, slotSize, MainMenu.labelMetrics.color, slotStyle, slotShadow, character);
            slotGroup[i] = new ContentDrawable(slotDrawable);

            if (i < subtitleText.length() - 1)
                x22 = x22 + context.font.halfAdvance(subtitleText.charAt(i), subtitleHeight)
                        + context.font.halfAdvance(subtitleText.charAt(i + 1), subtitleHeight);
        }

        Easing dipEasing = EasingTables.dipCurve;
        // The subheading letters are animated as a single group along the dip easing table.
        AnimatedGroup animatedSlots = new AnimatedGroup(slotGroup, dipEasing);

        // The heading letters and the animated subheading are layered together, and the field read
        // as background is the heading letter group that is walked next.
        LayeredDrawable headingLayers = new LayeredDrawable(headingGroup, animatedSlots);
        DrawableGroup heading = headingLayers.background;
        ActionController[] combined = new ActionController[heading.children.length];
        // This collects one controller per heading child, so the array length matches the number
        // of heading characters.
        for (int i = 0; i < heading.children.length; i++) {
            combined[i] = heading.children[i].button;
        }

        // Send references to all heading buttons to the button map
        rowMap.add(combined);

        // Background
        GradientBorder gradientBackground = new GradientBorder(context.viewport, -0.1f, null,
                Textures.accent, Textures.secondary);

        // The snake is anchored at the same title position as the snake panel, offset by
        // snakeOffset.
        SnakeChain snakeScreen = SnakeBuilder.createSnake(titlePosition, visual,
                MainMenu.titleMetrics.snakeOffset, context);

        // The two menu labels are bound to the existing play and endless controllers instead of
        // creating new tap targets.
        Decoration originalButton = ActorFactoryKt.createMenuButton(playAction, R.string.original, context);
        Decoration endlessButton = ActorFactoryKt.createMenuButton(endAction, R.string.endless, context);
        DecorationSet buttonSet = DecorationSet.of(originalButton, endlessButton);

        // The welcome scene receives the dispatcher alongside the SelectionTool wrapping it, plus
        // every drawable layer built above.
        WelcomeScene welcomeScene = new WelcomeScene(input, dispatcher,
                context, buttons, rings, backgroundDrawable, headingLayers, snakeScreen,
                buttonSet, gradientBackground);

        // Exit dialog
        StateTransition welcome = StateTransition.enterAndExit(welcomeScene);

        // The dialog geometry and the quit and stay captions all come from ExitDialog constants
        // and string resources; the border's first colour also feeds the TexturedPainter.
        SlideTransition transition = new SlideTransition(
                ExitDialog.dialogArea.resolve(context.viewport),
                ExitDialog.dialogWidth,
                ExitDialog.dialogHeight,
                ExitDialog.dialogRadius,
                ExitDialog.dialogBorder,
                Velocity.NONE,
                ExitDialog.margin,
                ExitDialog.titleOffset,
                ExitDialog.titleSpacing,
                ExitDialog.titleWidth,
                ExitDialog.bodyOffset,
                ExitDialog.bodyHeight,
                Textures.primary,
                new TexturedPainter(ExitDialog.dialogBorder.first),
                ExitDialog.quitButtonY,
                ExitDialog.buttonY,
                ExitDialog.buttonSpacing,
                context.getString(R.string.quit),
                ExitDialog.buttonY,
                ExitDialog.stayY,
                context.getString(R.string.stay));

        SceneContext popupScene = SlideSceneFactory.create(transition, SoundEvent.button_down, context);
        // The question text is placed quitY from the popup scene's origin, so it moves with the
        // sliding dialog.
        RelVector quitPosition = RelVector.ofY(popupScene.scene.origin, ExitDialog.quitY);
        Decoration shadowLabel = StringLabel.create(context.font, quitPosition, -0.9999f,
                Alignment.CENTER, ExitDialog.textY, Textures.primary,
                context.getString(R.string.quit_game));
        // Assigning stageState replaces whatever decorations the factory put there with the single
        // question label.
        popupScene.stageState = DecorationSet.of(shadowLabel);
        // The popup's input comes from the scene's overlay dispatcher and not from a new
        // ActionSet, so its buttons are the ones the slide factory built.
        InputDispatcher popupDispatcher = popupScene.overlay;
        SelectionTool popupInput = new SelectionTool(popupDispatcher);
        ExitDialogScreen exitScene = new ExitDialogScreen(welcome, popupInput, popupDispatcher, context, popupScene);

        // World select screen
        StateTransition panelAnimator = StateTransition.enterAndExit(welcomeScene);
        // Each sub-screen frame comes from CreditsFactory with a header height, a depth and
        // colours; the frame supplies the body outline and a header button.
        CreditsLayout worldSelectLayout = CreditsFactory.build(Header.metrics.height, -0.1f,
                Textures.dimColor, Textures.shadowColor, context);

        // Every header and world row below is placed relative to this anchor, and the same anchor
        // is given to the swipe controller.
        Vec2 anchor = RelVector.ofY(worldSelectLayout.body.origin, WorldSelect.topY);
        // progress is a running y offset that only decreases. With rowStep 0.1, worldStep 0.2,
        // lastStep 0.3 and two worlds, the header sits at 0, the worlds at -0.1 and -0.3, and the
        // next header at -0.6.
        ProgressState progressState = ProgressState.create();
        WorldLists worldLists = new WorldLists(context);

        Difficulty[] values = Difficulty.VALUES;
        for (Difficulty difficulty : values) {
            // The difficulty header row is placed at the current offset before any of its worlds.
            RelVector rowVec = RelVector.ofY(anchor, progressState.progress);
            Sprite iconView = new Sprite(RelVector.at(rowVec), -0.1f,
                    WorldSelect.iconSize, difficulty.iconRes, context.font);
            StringLabel titleLabel = StringLabel.create(context.font, RelVector.ofX(rowVec,
                    WorldSelect.labelOffset), -0.1f,
                    Alignment.LEFT, WorldSelect.labelWidth,
                    Textures.highlight, context.getString(difficulty.nameRes));
            DecorationGroup decorationGroup = new DecorationGroup(rowVec, iconView, titleLabel);
            decorationGroup.layoutAll();
            progressState.progress -= WorldSelect.rowStep;
            // Indexed by ordinal, so progress.groups must hold one group per Difficulty in
            // declaration order. A group with no worlds still adds its header panel, but no
            // buttons.
            WorldGroup group = context.worlds.groups[difficulty.ordinal()];
            // There is one controller slot per world in this difficulty, filled in the loop in the
            // same order as group.worlds.
            ActionController[] actionGroup = new ActionController[group.worlds.length];
            for (int i = 0; i < group.worlds.length; i++) {
                RelVector worldVec = RelVector.ofY(anchor, progressState.progress);
                World world = group.worlds[i];
                // Each world's three theme colours are split across the card: first for the border
                // style, second for the outline fill and third for the inner block.
                ThreeColorSource colors = world.theme.colors.world;
                FloatTween borderTween = new FloatTween(WorldSelect.worldTweenStart);
                Outline outline = BorderBuilder.build(worldVec,
                        WorldSelect.outlineWidth, WorldSelect.outlineHeight,
                        WorldSelect.outlineThickness, -0.1f,
                        colors.second, Maybe.of(new BorderStyle(borderTween, colors.first)),
                        Maybe.of(new Velocity(Direction.DOWN_RIGHT, SpacingValue.of(borderTween),
                                Textures.shadowColor)));
                CompositeRegion worldRegion = new CompositeRegion(outline);
                float a1 = WorldSelect.worldHeight;
                RelVector fillVec = RelVector.of(outline.origin, WorldSelect.worldOriginX, 0);
                Color third = world.theme.colors.world.third;
                SolidDecoration fillDrawable = new SolidDecoration(fillVec, outline
                        .getDepth(), a1, third);

                // The world number is drawn centred on the coloured block, taking its position
                // from that block.
                CounterLabel chainLabel = CounterLabel.create(context.font, fillDrawable.getPosition(),
                        outline.getDepth(), Alignment.CENTER,
                        WorldSelect.counterSize, Textures.primary);
                chainLabel.value = world.mode.model.number;

                // The flag is true only for PAID rarity; it then selects the unlockable icon with
                // a scale tween between 1 and 0.9, and every other rarity gets the plain locked
                // icon.
                boolean unlocked = world.mode.rarity == ItemRarity.PAID;
                RelVector lockVec = RelVector.ofX(outline.origin, WorldSelect.lockX);

                SpriteId stateTex = unlocked ? SpriteId.state_unlockable : SpriteId.state_locked;
                float stateSize = unlocked ?
                        WorldSelect.stateSizeUnlocked : WorldSelect.stateSizeLocked;
                Sprite viewWrapper = new Sprite(lockVec, outline.getDepth(), stateSize, stateTex, context.font);
                if (unlocked) {
                    viewWrapper.colorSource = new TweenFloat(viewWrapper, EffectFactory.scaling(1, 0.9f), false);
                }
                RelVector buttonPosition = RelVector.ofX(outline.origin, WorldSelect.buttonX);
                Decoration animated;
                // Paid worlds show an animated buy label tied to the world's unlockable and
                // context.levels, and every other rarity shows a star cost instead.
                if (world.mode.rarity == ItemRarity.PAID) {
                    StringLabel rightLabel = StringLabel.create(context.font, buttonPosition, outline.getDepth(),
                            Alignment.CENTER,
                            WorldSelect.buySize, Textures.primary,
                            context.getString(R.string.buy));
                    animated = new AnimatedBody(rightLabel, WorldSelect.buyDuration,
                            world.mode.unlockable, context.levels);
                } else {
                    // RED rarity uses the red star; every other non-paid rarity falls through to
                    // the gold star.
                    SpriteId starTex = world.mode.rarity == ItemRarity.RED ?
                            SpriteId.star_red : SpriteId.star_gold;
                    Vec2 spot = RelVector.at(buttonPosition);
                    float starSize = WorldSelect.starSize;
                    Sprite starDrawable = new Sprite(spot, outline.getDepth(),
                            starSize * 1.375f,
                            starTex, context.font);
                    // The star is drawn at 1.375 times starSize, and the count is right-aligned
                    // 1.8 star sizes to its left; with starSize 0.1, that is a 0.1375 star and a
                    // count ending 0.18 to the left.
                    Vec2 labelSpot = spot.plus(-1.8f * starSize, 0);
                    CounterLabel rightLabel = CounterLabel.create(context.font, labelSpot, outline.getDepth(),
                            Alignment.RIGHT,
                            starSize, Textures.primary);
                    rightLabel.value = world.mode.starCount;
                    DecorationGroup starGroup = new DecorationGroup(buttonPosition, rightLabel, starDrawable);
                    animated = starGroup;
                    starGroup.layoutAll();
                }
                // The spinner shares the block's position and size, so it rings the same area as
                // the world number.
                SpinnerRing spinner = new SpinnerRing(fillDrawable.getPosition(), outline.getDepth(), a1, Textures.primary);
                RelVector borderPosition = RelVector.of(outline.origin, WorldSelect.labelX, WorldSelect.labelY);
                TwoColorSource borderColors = new TwoColorSource(world.theme.colors.world.first, Textures.primary);
                // The border decoration gets the world's level count and a colour pair of the
                // theme's first colour and the primary texture colour.
                BorderDecoration borderDecoration = new BorderDecoration(borderPosition, outline
                        .getDepth(), WorldSelect.borderWidth, WorldSelect.borderHeight, borderColors, world.levels.length);
                RelVector playLabelPosition = RelVector.ofX(outline.origin, WorldSelect.playX);
                StringLabel playLabel = StringLabel.create(context.font, playLabelPosition,
                        outline.getDepth(), Alignment.CENTER,
                        WorldSelect.playSize, Textures.primary, context.getString(R.string.play));
                RelVector playButtonPosition = RelVector.ofX(outline.origin, WorldSelect.playButtonX);
                FloatTween playButtonSize = new FloatTween(WorldSelect.playTweenStart);
                Sprite playView = new Sprite(playButtonPosition, outline
                        .getDepth(), playButtonSize, SpriteId.button_play, context.font);
                playView.setStroke(Textures.primary);
                Decoration incomplete = IndicatorFactory.createIndicator(
                        RelVector.of(outline.origin, WorldSelect.indicatorX, WorldSelect.indicatorY),
                        outline.getDepth(), WorldSelect.indicatorSize, context);
                RelVector subVec = RelVector.of(outline.origin, WorldSelect.labelX, WorldSelect.subtitleY);
                // The completion label starts empty; this same instance is also passed to
                // WorldInfoPanel, which is the object that can change its text.
                StringLabel completionLabel = StringLabel.create(context.font, subVec,
                        outline.getDepth(), Alignment.CENTER,
                        WorldSelect.subtitleSize, Textures.primary, "");

                // The red and gold star views sit at plus and minus half of starSpacing from the
                // outline, mirroring each other around it.
                Decoration levelShape = WorldViewFactory.createWorldView(outline, WorldSelect.starSpacing / 2f, SpriteId.star_red, context.font);
                StringLabel levelLabel = WorldViewFactory.createWorldLabel(levelShape, context.font);
                Decoration goldLevelShape = WorldViewFactory.createWorldView(outline, -WorldSelect.starSpacing / 2f, SpriteId.star_gold, context.font);
                StringLabel goldLevelLabel = WorldViewFactory.createWorldLabel(goldLevelShape, context.font);

                // fillDrawable and chainLabel are in all six state sets; the spinner appears only
                // in the two LATEST states, and the locked set is the only one showing the lock or
                // cost.
                DecorationSet locked = DecorationSet.of(fillDrawable, chainLabel, viewWrapper, animated);
                DecorationSet active = DecorationSet.of(fillDrawable, chainLabel, playLabel, playView, incomplete);
                DecorationSet started = DecorationSet.of(fillDrawable, chainLabel, playLabel, playView);
                DecorationSet running = DecorationSet.of(fillDrawable, spinner, chainLabel, playLabel, playView);
                DecorationSet finished = DecorationSet.of(fillDrawable, chainLabel, completionLabel, borderDecoration, levelShape, levelLabel, goldLevelShape, goldLevelLabel);
                DecorationSet completedLatest = DecorationSet.of(fillDrawable, chainLabel, spinner, completionLabel, borderDecoration, levelShape, levelLabel, goldLevelShape, goldLevelLabel);

                // Each WorldState maps to exactly one of the six sets, with LOCKED seeding the
                // builder and the other five added through put.
                Selector<WorldState, DecorationSet> worldStates = new Selector.Builder<WorldState, DecorationSet>(WorldState.LOCKED, locked)
                        .put(WorldState.NEW, active)
                        .put(WorldState.STARTED, started)
                        .put(WorldState.STARTED_LATEST, running)
                        .put(WorldState.LEVELS_COMPLETED, finished)
                        .put(WorldState.LEVELS_COMPLETED_LATEST, completedLatest)
                        .build();
                // The panel receives the labels and the border that depend on progress, so it can
                // update them without rebuilding the state sets.
                WorldInfoPanel panel = new WorldInfoPanel(outline, worldRegion, worldStates, world,
                        completionLabel, borderDecoration, levelLabel, goldLevelLabel, context);

                PurchaseWorldAction purchaseAction = new PurchaseWorldAction(world);
                SelectWorldAction selectAction = new SelectWorldAction(world);
                // The tap listener here is a WorldStateSelector holding both a purchase action and
                // a select action for this world, in place of a fixed ResultHolder.
                WorldStateSelector worldStateSelector = new WorldStateSelector(world,
                        context.profile, purchaseAction, selectAction);
                ActionController action = new ActionController(worldVec,
                        panel, worldRegion, worldStateSelector, true);
                action.repeating = false;
                actionGroup[i] = action;

                // Step to next row
                progressState.progress -= i < group.worlds.length - 1 ?
                        WorldSelect.worldStep : WorldSelect.lastStep;
            }
            World[] groupWorlds = group.worlds;
            if (actionGroup.length != groupWorlds.length)
                throw new RuntimeException("Length mismatch");
            // Headers are appended once per difficulty, while controllers and worlds are appended
            // one per world in the same order, so index k of animations and worlds refer to the
            // same world.
            worldLists.panels.add(decorationGroup);
            Collections.addAll(worldLists.animations, actionGroup);
            Collections.addAll(worldLists.worlds, groupWorlds);
        }

        WorldItems worldViewGroup = new WorldItems(
                worldLists.panels.toArray(new Decoration[worldLists.panels.size()]),
                worldLists.animations.toArray(new ActionController[worldLists.animations.size()]),
                worldLists.worlds.toArray(new World[worldLists.worlds.size()]),
                worldLists.context);

        // The world-select ActionSet holds only the shared buttons and the header button; the
        // world controllers are reached through worldViewGroup and the swipe controller.
        ActionSet worldSelectActions = ActionSet.merge(buttons.buttons, worldSelectLayout.button);

        // Scroll range from the first panel down to the last button
        Interpolator worldItem = new Interpolator(anchor.copy(), anchor.plus(0,
                worldViewGroup.worldPanels[0].getPosition().getY() -
                        worldViewGroup.animations[worldViewGroup.animations.length - 1].body.getY() + WorldSelect.scrollPadding));
        // Swipes are detected only inside this rectangle centred on the body, so drags on the
        // header do not scroll the list.
        RectRegion swipeRegion = RectRegion.centered(worldSelectLayout.body.origin,
                WorldSelect.scrollWidth, WorldSelect.scrollHeight);

        Axis axis = Axis.VERTICAL;
        VelocityTracker velocityTracker = new VelocityTracker(axis, context.viewport);
        // The drag threshold is four times the viewport zoom, so the distance needed to start a
        // drag scales with zoom.
        DragDetector dragDetector = new DragDetector(context.viewport.zoom * 4);
        SwipeController swipeController = new SwipeController(anchor, axis,
                worldItem, swipeRegion, velocityTracker, dragDetector);
        ControllerSet controllerSet = ControllerSet.of(swipeController);

        // This dispatcher is built directly, with empty handler and pointer sets, so that the
        // swipe controller can be passed in as a controller.
        InputDispatcher worldDispatcher = new InputDispatcher(worldSelectActions, HandlerSet.of(), controllerSet,
                PointerGroup.of(), context.sound, SoundEvent.button_down);

        // Scroll edges
        Vec2 layoutOrigin = worldSelectLayout.body.origin;
        // The top and bottom edge bars are mirrored at plus and minus edgeY from the body origin.
        RelVector topLeft = RelVector.ofY(layoutOrigin, WorldSelect.edgeY);
        RelVector bottomRight = RelVector.ofY(layoutOrigin, -WorldSelect.edgeY);
        Bar topEdge = Bar.of(topLeft, WorldSelect.edgeWidth, WorldSelect.edgeThickness);
        Bar bottomEdge = Bar.of(bottomRight, WorldSelect.edgeWidth, WorldSelect.edgeThickness);
        EdgeDrawer edgeDrawable = new EdgeDrawer(topEdge, bottomEdge);

        RelVector itemRowPosition = RelVector.ofX(worldSelectLayout.body.origin, WorldSelect.itemX);
        // The item row is sized to the total number of world controllers across all difficulties.
        ItemRow menuItem = new ItemRow(itemRowPosition,
                worldViewGroup.animations.length, WorldSelect.itemSpacing,
                WorldSelect.itemWidth, WorldSelect.itemHeight);

        SelectionTool worldInput = new SelectionTool(worldDispatcher);
        WorldSelectScreen worldScene = new WorldSelectScreen(panelAnimator, worldInput, worldDispatcher, context,
                buttons, rings, worldSelectLayout, worldViewGroup,
                edgeDrawable, menuItem, swipeController);

        // Level map screen
        StateTransition worldChain = StateTransition.enterAndExit(worldScene);
        // Both colours of the level map frame are empty Color values, and margins come from
        // Margins.header.
        CreditsLayout levelMapLayout = CreditsFactory.build(Header.metrics.height, -0.9999f,
                new TwoColorSource(Color.empty(), Color.empty()), Margins.header, context);

        InputDispatcher mapInput = InputDispatcher.create(ActionSet.merge(buttons.buttons, levelMapLayout.button),
                context.sound, SoundEvent.button_down);
        SelectionTool mapDispatcher = new SelectionTool(mapInput);

        // The map title starts as an empty string, and the LevelMapScreen is given this label.
        StringLabel levelMapDrawable = StringLabel.create(
                context.font, RelVector.ofY(levelMapLayout.body.origin,
                        LevelMap.titleOffset), -0.9999f, Alignment.CENTER,
                LevelMap.titleSize, Textures.primary, "");

        LevelMapScreen levelMapScreen = new LevelMapScreen(worldChain, mapDispatcher, mapInput,
                context, buttons, rings, levelMapLayout, levelMapDrawable);

        // Endless level select screen
        StateTransition worldToMapTransition = StateTransition.enterAndExit(welcomeScene);
        CreditsLayout levelLayout = CreditsFactory.build(Header.metrics.height, -0.9999f,
                LevelSelect.background, Margins.header, context);

        StringLabel endlessDrawable = StringLabel.create(
                context.font, RelVector.ofY(levelLayout.body.origin, LevelSelect.titleY), -0.9999f, Alignment.CENTER,
                LevelSelect.labelSize, Textures.primary, context.getString(R.string.endless));

        Outline unlockOutline = levelLayout.body;
        RelVector row = RelVector.ofY(unlockOutline.origin, LevelSelect.rowY);
        float depth = unlockOutline.getDepth();
        FloatTween sizeTween = new FloatTween(LevelSelect.tweenStart);
        // The unlock-all card's border and shadow share sizeTween, and the shadow is painted with
        // the colour read from the body's handle.
        Maybe unlockBorderStyle = Maybe.of(new BorderStyle(sizeTween,
                LevelSelect.borderPair.first));
        Maybe unlockShadow = Maybe.of(new Velocity(Direction.DOWN_RIGHT, SpacingValue.of(sizeTween),
                new TexturedPainter(unlockOutline.handle.value.color)));
        Outline unlockBorder = BorderBuilder.build(row,
                LevelSelect.outlineWidth, LevelSelect.outlineHeight,
                LevelSelect.outlineThickness, depth,
                LevelSelect.borderPair.second, unlockBorderStyle, unlockShadow);

        StringLabel unlockButtonDrawable = StringLabel.create(
                context.font, RelVector.of(unlockBorder.origin, LevelSelect.textX,
                        LevelSelect.unlockY), unlockBorder.getDepth(), Alignment.CENTER,
                LevelSelect.unlockAllSize, Textures.primary, context.getString(R.string.unlock_all));
        // The buy text sits at buyY and the unlock-all text at unlockY, both at textX inside the
        // same card.
        StringLabel unlockButton = StringLabel.create(context.font,
                RelVector.of(unlockBorder.origin,
                        LevelSelect.textX, LevelSelect.buyY),
                unlockBorder.getDepth(), Alignment.CENTER,
                LevelSelect.buySize, Textures.primary, context.getString(R.string.buy));
        // The buy label is animated for ALL_ENDLESS_LEVELS using context.levels, matching how paid
        // worlds animate their buy label.
        Decoration unlockAllDrawable = new AnimatedBody(unlockButton,
                LevelSelect.unlockDuration,
                Unlockable.ALL_ENDLESS_LEVELS, context.levels);
        RelVector unlockIcon = RelVector.ofX(unlockBorder.origin, LevelSelect.lockX);
        Decoration unlockIconDrawable = new Sprite(unlockIcon, unlockBorder
                .getDepth(), LevelSelect.lockSize,
                SpriteId.state_unlockable, context.font);
        // The card's decorations are its two texts and the unlockable icon, and its colour source
        // uses the same grow effect as the main menu play card.
        unlockBorder.setAnimations(DecorationSet.of(unlockButtonDrawable, unlockAllDrawable, unlockIconDrawable));
        unlockBorder.colorSource = EffectFactory.grow(unlockBorder);
        CompositeRegion itemRegion = new CompositeRegion(unlockBorder);
        TimedAction unlockTimed = ActionFactory.create(unlockBorder, itemRegion, 0.3f);
        ResultHolder unlockListener = new ResultHolder(CreditsAction.UNLOCK_ALL_ENDLESS_LEVELS);
        // A tap reports UNLOCK_ALL_ENDLESS_LEVELS and is hit-tested against the card's composite
        // region.
        ActionController unlockAllAction = new ActionController(row, unlockTimed, itemRegion, unlockListener, true);

        Outline levelBody = levelLayout.body;
        RelVector backOrigin = RelVector.ofY(levelBody.origin, LevelSelect.backY);
        // The back icon reuses the state_unlockable sprite and is placed backY from the body
        // origin.
        Sprite backIcon = new Sprite(backOrigin, levelBody.getDepth(), LevelSelect.backSize,
                SpriteId.state_unlockable,
                context.font);
        ActionSet levelActions = ActionSet.merge(buttons.buttons, unlockAllAction, levelLayout.button);

        // The grid builder receives levelActions before the dispatcher below is created from that
        // same set.
        LevelGridBuilder.buildLevelGrid(levelActions, levelLayout.body, context);

        InputDispatcher levelsInput = InputDispatcher.create(levelActions, context.sound, SoundEvent.button_down);
        SelectionTool levelInput = new SelectionTool(levelsInput);
        LevelSelectScene levelScene = new LevelSelectScene(worldToMapTransition, levelInput, levelsInput, context,
                buttons, rings, levelLayout, endlessDrawable, unlockAllAction, backIcon);

        // Credits screen
        CreditsLayout creditsLayout = CreditsFactory.build(Header.metrics.height, -0.9999f,
                Credits.background, Margins.header, context);
        Outline creditsBody = creditsLayout.body;
        // The credits title is placed at the body position shifted by the body tween's current
        // value plus Credits.spacing.
        StringLabel creditsLabel = CreditsButtonFactory.createTitle(RelVector.at(creditsBody.getPosition()),
                creditsBody.tween.current + Credits.spacing,
                Credits.titleOffset, context.getString(R.string.credits), context.font);
        // Each following title is placed from the previous label's position with its own y and
        // offset constants, forming a vertical chain.
        StringLabel gameLabel = CreditsButtonFactory.createTitle(creditsLabel.getPosition(),
                Credits.gameY, Credits.gameOffsetY,
                context.getString(R.string.a_talrilia_game), context.font);
        StringLabel byLabel = CreditsButtonFactory.createTitle(gameLabel.getPosition(), Credits.byY,
                Credits.byOffset, context.getString(R.string.by), context.font);
        StringLabel firstDeveloperLabel = CreditsButtonFactory.createTitle(byLabel.getPosition(),
                Credits.firstDeveloperY, Credits.firstDeveloperOffset,
                context.getString(R.string.jonathan_lindvall), context.font);
        StringLabel secondDeveloperLabel = CreditsButtonFactory.createTitle(firstDeveloperLabel.getPosition(),
                Credits.secondDeveloperY, Credits.secondDeveloperOffset,
                context.getString(R.string.christoffer_lindvall), context.font);

        // Avatars on both sides of the footer point
        Vec2 footerVec = secondDeveloperLabel.getPosition().plus(0, Credits.footerOffset);
        // With a buttonSpacing of 0.3, the avatars sit 0.3 left and 0.3 right of the footer point.
        Vec2 firstAvatarPos = footerVec.plus(-Credits.buttonSpacing, 0);
        Vec2 secondAvatarPos = footerVec.plus(Credits.buttonSpacing, 0);
        Decoration[] creditsDecorations = {creditsLabel, gameLabel, byLabel, firstDeveloperLabel, secondDeveloperLabel,
                new Sprite(firstAvatarPos, -0.9999f, Credits.avatarSize,
                        SpriteId.credits_jonathan, context.font),
                new Sprite(secondAvatarPos, -0.9999f, Credits.avatarSize,
                        SpriteId.credits_christoffer, context.font)};

        // Website button
        ActionController websiteButton = CreditsButtonFactory.createButton(footerVec, Credits.websiteY,
                SpriteId.credits_rings, context.getString(R.string.talrilia_website),
                CreditsAction.TALRILIA_WEBSITE, Credits.websiteIcon, context.font);

        // Privacy Policy Button
        ActionController privacyPolicyButton = CreditsButtonFactory.createButton(websiteButton.body, -Credits.buttonInset,
                SpriteId.credits_privacy, context.getString(R.string.privacy_policy),
                CreditsAction.PRIVACY_POLICY, Credits.privacyIcon, context.font);

        // Report a Problem Button
        ActionController reportButton = CreditsButtonFactory.createButton(privacyPolicyButton.body, -Credits.buttonInset,
                SpriteId.credits_bug, context.getString(R.string.report_a_problem),
                CreditsAction.REPORT_PROBLEM, Credits.bugIcon, context.font);

        // Open Source Licenses Button
        ActionController licensesButton = CreditsButtonFactory.createButton(reportButton.body, -Credits.buttonInset,
                SpriteId.credits_licenses, context.getString(R.string.open_source_licenses),
                CreditsAction.OPEN_SOURCE_LICENSES, Credits.licenseIcon, context.font);

        // The credits ActionSet holds the shared buttons, the header button and the four link
        // buttons, each reporting its own CreditsAction.
        InputDispatcher creditsInput = InputDispatcher.create(ActionSet.merge(buttons.buttons,
                creditsLayout.button, websiteButton, privacyPolicyButton, reportButton, licensesButton),
                context.sound, SoundEvent.button_down);

        SelectionTool creditsDispatcher = new SelectionTool(creditsInput);

        CreditsScreen creditsScreen = new CreditsScreen(creditsDispatcher, creditsInput, context,
                buttons, rings, creditsLayout, creditsDecorations);

        // Licenses screen
        CreditsLayout licensesLayout = CreditsFactory.build(Licenses.headerHeight,
                -0.9999f, Licenses.background, Margins.header, context);
        // The licenses screen receives a transition around the credits screen, so it must be built
        // after creditsScreen.
        StateTransition worldToCredits = StateTransition.enterAndExit(creditsScreen);

        Outline licensesBody = licensesLayout.body;
        // The licenses title sits above the body origin by the tween's current value plus titleY,
        // and the second line is linkY below it.
        RelVector openSourceVec = RelVector.ofY(licensesBody.origin, licensesBody.tween.current + Licenses.titleY);
        Vec2 openSourcePos = RelVector.at(openSourceVec);
        Vec2 licensesVec = openSourcePos.plus(0, Licenses.linkY);

        StringLabel openSourceLabel = StringLabel.create(context.font, openSourcePos,
                licensesBody.getDepth(), Alignment.CENTER, Licenses.textSize, Textures.primary,
                context.getString(R.string.open_source));
        StringLabel licensesLabel = StringLabel.create(context.font, licensesVec,
                licensesBody.getDepth(), Alignment.CENTER, Licenses.textSize, Textures.primary,
                context.getString(R.string.licenses));
        DecorationGroup txtGroup = new DecorationGroup(openSourceVec, openSourceLabel, licensesLabel);

        // License lines are laid out from the title group; the drawables are those lines followed
        // by the group itself.
        Decoration[] lines = LicenseFactory.createLabels(txtGroup, context);
        Decoration[] licenseDecorations = ArrayUtil.concat(lines, new Decoration[]{txtGroup});
        // License link buttons are derived from the same lines, with the frame's header button
        // appended at the end.
        ActionController[] licenseButtons = ArrayUtil.concat(LicenseFactory.createLicenseButtons(lines, context),
                new ActionController[]{licensesLayout.button});

        InputDispatcher licensesInput = InputDispatcher.create(ActionSet.merge(buttons.buttons, licenseButtons),
                context.sound, SoundEvent.button_down);
        SelectionTool licensesScreen = new SelectionTool(licensesInput);
        LicensesScreen licensesScene = new LicensesScreen(worldToCredits, licensesScreen, licensesInput,
                context, buttons, rings, licensesLayout, licenseDecorations);
        // All seven screens go into one container, and it must be complete before the setState
        // calls below.
        CreditsComponents components = new CreditsComponents(welcomeScene, exitScene, worldScene, levelMapScreen,
                levelScene, creditsScreen, licensesScene);

        // Give the screens access to each other
        components.background.setState(components);
        // Each of the seven fields receives the same container, so any screen can reach any other
        // through it.
        components.header.setState(components);
        components.content.setState(components);
        components.footer.setState(components);
        components.menuButtons.setState(components);
        components.sidebar.setState(components);
        components.overlayLayer.setState(components);

        // The handler carries the component container and Header.headerLayer.
        return new CreditsHandler(components, Header.headerLayer);
    }
}
