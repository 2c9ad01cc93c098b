/*
 * Assembles the scenes of one snake level from style constants, sprite ids and localized strings,
 * and ties them together through one shared scene context. The level scene is built first because
 * most later scenes take a StateTransition that wraps it; the rate and endless prompts wrap the
 * level-complete screen instead, and the menu scene wraps the game-over screen. Each scene gets
 * its own InputDispatcher and a SelectionTool around that same dispatcher, filled with the buttons
 * made in its section. The tutorial, level-complete, rate and endless scenes are built only when
 * level.isBlocked() is true. Once every scene exists, each is handed the shared context through
 * setState, and only then is the starting scene chosen.
 */
package com.talrilia.snake.game.scene;

import com.talrilia.dunder2d.ads.service.AdStateMachine;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.util.IntValue;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.Wall;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.DecorationConfig;
import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.FixedValue;
import com.talrilia.dunder2d.decoration.SolidDecoration;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.transition2.FadeSceneFactory;
import com.talrilia.dunder2d.transition2.FadeTransition;
import com.talrilia.dunder2d.dialog.SceneContext;
import com.talrilia.dunder2d.transition2.SlideSceneFactory;
import com.talrilia.dunder2d.transition2.SlideTransition;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.ClockLabel;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.text.layout.PairLabel;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionFactory;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.motion.actions.NoOpAction;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.input.gesture.DragDetector;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.swipe.ControllerSet;
import com.talrilia.dunder2d.swipe.HandlerSet;
import com.talrilia.dunder2d.region.AllRegion;
import com.talrilia.dunder2d.region.CompositeRegion;
import com.talrilia.dunder2d.region.Corner;
import com.talrilia.dunder2d.region.CornerRegion;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.tool.Tool;
import com.talrilia.dunder2d.input.tracking.PointerGroup;
import com.talrilia.dunder2d.input.tracking.TrackingController;
import com.talrilia.dunder2d.media.audio.SoundManager;
import com.talrilia.dunder2d.o.a.painting.TexturedPainter;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.R;
import com.talrilia.snake.game.ads.GameAdScene;
import com.talrilia.snake.game.ads.ProgressBar;
import com.talrilia.snake.endless.prompt.EndlessUnlockPrompt;
import com.talrilia.snake.gameover.BackdropFactory;
import com.talrilia.snake.gameover.ButtonFactory;
import com.talrilia.snake.gameover.GameOverScreen;
import com.talrilia.snake.gameover.ButtonRows;
import com.talrilia.snake.gameover.ScoreTracker;
import com.talrilia.snake.game.menu.MenuScene;
import com.talrilia.snake.level.scene.LevelScene;
import com.talrilia.snake.factory.ShapeKind;
import com.talrilia.snake.factory.ShapeMode;
import com.talrilia.snake.factory.ShapeProfile;
import com.talrilia.snake.destination.SpawnContext;
import com.talrilia.snake.badge.LevelCompleteScreen;
import com.talrilia.snake.badge.RetryButtonFactory;
import com.talrilia.snake.badge.ShootingStarPool;
import com.talrilia.snake.badge.ShootingStarFactory;
import com.talrilia.snake.badge.RatingDisplay;
import com.talrilia.snake.badge.BadgeStatsCollector;
import com.talrilia.snake.badge.BadgeTracker;
import com.talrilia.snake.badge.RatingBounds;
import com.talrilia.snake.badge.BadgeState;
import com.talrilia.snake.badge.RatingSet;
import com.talrilia.snake.badge.RatingFactory;
import com.talrilia.snake.scene.pause.PauseScene;
import com.talrilia.snake.scene.dialog.RatePromptScene;
import com.talrilia.snake.scene.dialog.StarRowFactory;
import com.talrilia.snake.levelend.LevelEndFactory;
import com.talrilia.snake.levelend.LevelEndLayout;
import com.talrilia.snake.levelend.RetryScreenFactory;
import com.talrilia.snake.modeselect.ModeSelectScreen;
import com.talrilia.snake.modeselect.TutorialMode;
import com.talrilia.snake.modeselect.WidgetFactory;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.scene.EffectFactory;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.IndicatorFactory;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.scene.StarPairFactory;
import com.talrilia.snake.scene.StarRating;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.theme.Styles;
import com.talrilia.snake.theme.Unlockable;

/**
 * Builds all scenes of a level and links them into one {@link SceneContext}.
 */
public final class ScreenBuilder {

    /**
     * Builds every scene one level can show, links them through a single SceneContext and picks
     * the scene to start in. The start is the tutorial dialog the first time this profile plays a
     * level that has a tutorial; otherwise it is the level scene. That first time, the call also
     * writes the tutorial flag into context.profile, so calling build twice for the same level
     * starts in the tutorial only once. level, profile and context are dereferenced at once, so
     * none may be null.
     */
    public static SceneStateManager build(Level level, SnakeVisual visual, ShapeProfile profile, GameContext context) {
        // kind goes only to LevelScene and mode only to the game-over and level-complete screens;
        // the profile itself is used again later to create the simulation tool from the level
        // dispatcher.
        ShapeKind kind = profile.getKind();
        ShapeMode mode = profile.getMode();
        // Read through level.getConfig(); the skin is passed to LevelScene, and its shadow becomes
        // the last argument of whichever SceneStateManager is returned at the end.
        Skin skin = level.getConfig();
        // The threshold grows linearly with the viewport zoom: at zoom 2.0 it is 2.0 * 4.0 = 8.0,
        // and at zoom 0.5 it is 2.0.
        float dragThreshold = context.viewport.zoom * 4.0f;
        DragDetector dragDetector = new DragDetector(dragThreshold);
        // The region spans the whole viewport. The tracker built on it is the only pointer tracker
        // of the level-scene dispatcher, and LevelScene also receives it directly.
        AllRegion frameRegion = new AllRegion(context.viewport);
        TrackingController frameTracker = new TrackingController(dragDetector, frameRegion);

        // Pause button in the top right corner
        AbsVector pauseAnchor = Styles.Visuals.PopupStyle.PauseButton.position.resolve(context.viewport);
        Corner pauseCorner = Corner.TOP_RIGHT;
        Viewport viewport = context.viewport;
        // The sign of each component comes from the corner's flags: a right corner gives -0.18 in
        // x and a left one +0.18, and a top corner gives -0.18 in y and a bottom one +0.18. If
        // TOP_RIGHT sets both flags, the offset from the anchor is (-0.18, -0.18).
        RelVector pauseOffset = RelVector.of(pauseAnchor, pauseCorner.right ? -0.18f : 0.18f,
                pauseCorner.top ? -0.18f : 0.18f);
        CornerRegion pauseRegion = new CornerRegion(pauseCorner, pauseOffset, 0.0f, viewport);
        // Unlike the change-snake and next-level buttons, which get a TimedAction from
        // ActionFactory, the pause button's controller is a NoOpAction. The controller and the
        // button share pauseRegion as their touch area.
        NoOpAction pauseController = new NoOpAction(pauseAnchor, -0.99969995f, pauseRegion);
        ResultHolder pauseCommand = new ResultHolder(SceneAction.PAUSE_GAME);
        // The same pauseButton instance goes into the level dispatcher's action set and is also
        // passed straight to LevelScene, so both refer to one object.
        ActionController pauseButton = new ActionController(pauseAnchor, pauseController, pauseRegion, pauseCommand, true);

        // "Change snake" button
        AbsVector visualAnchor = AbsVector.zero();
        // One FloatTween instance feeds both the border style and the shadow spacing below, so a
        // change to this tween reaches the border and the shadow offset together.
        FloatTween visualBorderWidth = new FloatTween(Styles.Visuals.PopupStyle.SnakeButton.borderWidth);
        Maybe visualBorder = Maybe.of(new BorderStyle(visualBorderWidth,
                Styles.Visuals.PopupStyle.SnakeButton.colors.first));
        Maybe visualShadow = Maybe.of(new Velocity(Direction.DOWN, SpacingValue.of(visualBorderWidth, 0.08f),
                Styles.Shared.Shadows.painter));
        // The frame is built at the zero vector. Its labels and icon are anchored on
        // visualFrame.origin, so they follow the frame wherever it is placed later.
        Outline visualFrame = BorderBuilder.build(visualAnchor, Styles.Visuals.PopupStyle.SnakeButton.width,
                Styles.Visuals.PopupStyle.SnakeButton.height, Styles.Visuals.PopupStyle.SnakeButton.cornerRadius,
                -0.99969995f, Styles.Visuals.PopupStyle.SnakeButton.colors.second, visualBorder, visualShadow);
        // The shared anchor moves only in x from the frame origin. The two text lines then move
        // only in y from it, so both lines share one x position and differ only by firstLineY and
        // secondLineY.
        RelVector visualTitleAnchor = RelVector.ofX(visualFrame.origin, Styles.Visuals.PopupStyle.SnakeButton.labelX);
        RelVector visualNameAnchor = RelVector.ofY(visualTitleAnchor, Styles.Visuals.PopupStyle.SnakeButton.firstLineY);
        RelVector visualKindAnchor = RelVector.ofY(visualTitleAnchor, Styles.Visuals.PopupStyle.SnakeButton.secondLineY);
        // Both labels take the frame's depth as their own. titleLabel sits on the first-line
        // anchor with R.string.change, and subtitleLabel sits on the second-line anchor with
        // R.string.snake.
        StringLabel titleLabel = StringLabel.create(context.font, visualNameAnchor, visualFrame.getDepth(),
                Alignment.CENTER, Styles.Visuals.PopupStyle.SnakeButton.textSize, Styles.Shared.Textures.textColor,
                context.getString(R.string.change));
        StringLabel subtitleLabel = StringLabel.create(context.font, visualKindAnchor, visualFrame.getDepth(),
                Alignment.CENTER, Styles.Visuals.PopupStyle.SnakeButton.textSize, Styles.Shared.Textures.textColor,
                context.getString(R.string.snake));
        // Grouping both labels under the shared anchor lets SpawnContext receive them as one
        // decoration.
        DecorationGroup panelLabels = new DecorationGroup(visualTitleAnchor, titleLabel, subtitleLabel);
        // The icon's y offset is the negated current value of the frame tween plus iconY. For
        // example, a current value of 0.5 and an iconY of 0.1 give -0.4 relative to the frame
        // origin. The tween is read once here, so this offset stays as computed.
        float visualIconY = -visualFrame.tween.current + Styles.Visuals.PopupStyle.SnakeButton.iconY;
        Decoration visualIcon = IndicatorFactory.createIndicator(RelVector.ofY(visualFrame.origin, visualIconY),
                visualFrame.getDepth(), Styles.Visuals.PopupStyle.SnakeButton.iconSize, true, context);
        // The touch area is centered on the resolved SnakeButton.position, not on the frame's zero
        // anchor. It is wider than the frame by touchPadding and taller by borderWidth plus
        // touchPadding. For example, width 1.0, height 0.5, border 0.05 and padding 0.2 give a 1.2
        // by 0.75 region.
        RectRegion visualButtonRegion = RectRegion.centered(
                Styles.Visuals.PopupStyle.SnakeButton.position.resolve(context.viewport),
                Styles.Visuals.PopupStyle.SnakeButton.width + Styles.Visuals.PopupStyle.SnakeButton.touchPadding,
                Styles.Visuals.PopupStyle.SnakeButton.height + Styles.Visuals.PopupStyle.SnakeButton.borderWidth
                        + Styles.Visuals.PopupStyle.SnakeButton.touchPadding);
        // The timed controller links the frame to the enlarged touch region with 0.3f, the same
        // value the next-level button and the ad-board button pass below.
        TimedAction visualController = ActionFactory.create(visualFrame, visualButtonRegion, 0.3f);
        ResultHolder visualCommand = new ResultHolder(SceneAction.CHANGE_SNAKE);
        ActionController visualButton = new ActionController(visualFrame.getPosition(), visualController,
                visualButtonRegion, visualCommand, true);
        Vec2Pair visualArea = Styles.Visuals.PopupStyle.SnakeButton.area.resolve(context.viewport);
        // SpawnContext gathers the chosen visual, the change-snake button, its resolved area, the
        // frame, the grouped labels and the icon. Its bounds member is what the level dispatcher
        // registers next to the pause button.
        SpawnContext popupState = new SpawnContext(visual, visualButton, visualArea, visualFrame, panelLabels,
                visualIcon, context);

        // Level scene
        PointerGroup engineTrackers = PointerGroup.of(frameTracker);
        ActionSet popupButtons = ActionSet.of(pauseButton, popupState.bounds);
        SoundManager soundManager = context.sound;
        SoundEvent buttonDownSound = SoundEvent.button_down;
        // The level dispatcher has two actions (pause and popupState.bounds), no handlers or
        // controllers, and the frame tracker as its only pointer tracker; button presses play
        // button_down through context.sound.
        InputDispatcher engineDispatcher = new InputDispatcher(popupButtons, HandlerSet.of(), ControllerSet.of(),
                engineTrackers, soundManager, buttonDownSound);
        // The simulation tool is created from the same dispatcher instance that LevelScene
        // receives next, so both are built around one input source.
        Tool snakeSimulation = profile.createDrawable(engineDispatcher);
        // LevelScene has to exist before every later section, because their StateTransitions wrap
        // either levelScene or screens whose transitions depend on it.
        LevelScene levelScene = new LevelScene(snakeSimulation, level, skin, visual, kind, engineDispatcher,
                frameTracker, pauseButton, popupState, context);

        // Pause scene
        StateTransition levelActivateScene = StateTransition.exitOnly(levelScene);
        Vec2Pair hudSection = Styles.Visuals.BannerStyle.area.resolve(context.viewport);
        // The pause panel is anchored at the end point of the resolved banner area and uses the
        // same border and shadow constants as the best-score card built further down.
        Outline hudPanel = BorderBuilder.build(hudSection.end.copy(), Styles.Visuals.BannerStyle.width,
                Styles.Visuals.BannerStyle.height, Styles.Visuals.BannerStyle.cornerRadius, -0.9999f,
                Styles.Shared.Textures.panelColor, Styles.Visuals.ProgressStyle.border,
                Styles.Visuals.ProgressStyle.shadow);
        Color hudTextColor = Styles.Shared.Textures.titleColor;
        // The title's y offset is the panel tween's current value plus titleY; a current value of
        // 0.8 with titleY -0.1 puts the title 0.7 above the panel origin.
        RelVector hudTextAnchor = RelVector.ofY(hudPanel.origin, hudPanel.tween.current + Styles.Visuals.BannerStyle.titleY);
        StringLabel hudTitleLabel = StringLabel.create(context.font, hudTextAnchor, hudPanel.getDepth(),
                Alignment.CENTER, Styles.Visuals.BannerStyle.textSize, hudTextColor,
                level.getState().format(context));
        // The timer and the second text line are both placed relative to the title label's
        // position, so moving the title moves them too. The star rating below reuses the timer
        // anchor through RelVector.at.
        RelVector hudTimerAnchor = RelVector.ofY(hudTitleLabel.getPosition(), Styles.Visuals.BannerStyle.clockY);
        // Unlike the title, which takes the panel's depth, the timer gets the literal depth
        // -0.9999f and left alignment.
        ClockLabel hudTimerLabel = ClockLabel.create(context.font, RelVector.at(hudTimerAnchor), -0.9999f,
                Alignment.LEFT, Styles.Visuals.BannerStyle.textSize, hudTextColor);
        RelVector hudScoreAnchor = RelVector.ofY(hudTitleLabel.getPosition(), Styles.Visuals.BannerStyle.secondTitleY);
        StringLabel hudLabel = StringLabel.create(context.font, hudScoreAnchor, hudTitleLabel.getDepth(),
                Alignment.CENTER, Styles.Visuals.BannerStyle.textSize, hudTextColor,
                level.getState().format(context));
        // The rank comes from the player profile and goes to both the star rating and PauseScene,
        // so the two see the same completion state.
        CompletionState levelCompletion = level.getRank(context.profile);
        SpriteFont hudFont = context.font;
        RelVector hudStarsAnchor = RelVector.at(hudTimerAnchor);
        // The stars share the timer's anchor, so they and the timer start from the same point.
        StarRating hudEmptyStars = new StarRating(hudStarsAnchor, -0.9999f, Styles.Visuals.BannerStyle.starSize,
                hudFont, levelCompletion);
        // This LevelEndLayout belongs to the pause screen only. The game-over section builds a
        // second one from the same arguments, so each dispatcher registers its own menu, previous,
        // next and title instances.
        LevelEndLayout gameoverPanel = LevelEndFactory.create(level, context);
        // The pause buttons form a chain. Resume sits resumeY from the timer anchor, retry sits
        // one button spacing from resume's body, and the snakes button sits one spacing from
        // retry's body. Each anchor refers to the previous button, so they must be created in this
        // order.
        ActionController popupButton = RetryScreenFactory.createActionButton(
                RelVector.ofY(hudTimerAnchor, Styles.Visuals.BannerStyle.resumeY), Styles.Shared.Palette.primary,
                SceneAction.RESUME, SpriteId.button_play, context.getString(R.string.resume), context.font);
        ActionController popupRetrySection = RetryScreenFactory.createRetryScreen(
                RelVector.ofY(popupButton.body, Styles.Visuals.MenuStyle.Buttons.spacing), -0.9999f, context);
        // The pause action set holds seven entries in this order: resume, retry, change snake,
        // then the layout's menu, previous, next and title.
        InputDispatcher hudDispatcher = InputDispatcher.create(ActionSet.of(popupButton, popupRetrySection,
                RetryScreenFactory.createActionButton(
                        RelVector.ofY(popupRetrySection.body, Styles.Visuals.MenuStyle.Buttons.spacing),
                        Styles.Visuals.BannerStyle.snakesColor, SceneAction.CHANGE_SNAKE, SpriteId.button_snakes,
                        context.getString(R.string.snakes), context.font),
                gameoverPanel.menuButton, gameoverPanel.prevButton, gameoverPanel.nextButton, gameoverPanel.titleLabel),
                context.sound, SoundEvent.button_down);
        SelectionTool levelButtons = new SelectionTool(hudDispatcher);
        // PauseScene receives the same dispatcher twice, once directly and once inside
        // levelButtons. It also receives the retry section and the HUD pieces built above so it
        // can lay them out.
        PauseScene levelPopup = new PauseScene(levelActivateScene, levelButtons, hudDispatcher, level, context,
                hudSection, gameoverPanel, hudPanel, hudTitleLabel, hudLabel, hudTimerLabel, levelCompletion,
                hudEmptyStars, popupRetrySection);

        // Game over scene
        StateTransition levelDeactivateScene = StateTransition.enterAndExit(levelScene);
        // All three backdrops share one anchor, the end point of the resolved card area. The
        // selector below then only chooses among them by how many button rows are shown.
        Vec2Pair panelBounds = Styles.Visuals.CardStyle.area.resolve(context.viewport);
        Vec2 panelAnchor = panelBounds.end.copy();
        Outline oneRowBackdrop = BackdropFactory.createBackdrop(panelAnchor, Styles.Visuals.CardStyle.oneRow);
        Outline twoRowsBackdrop = BackdropFactory.createBackdrop(panelAnchor, Styles.Visuals.CardStyle.twoRows);
        Outline threeRowsBackdrop = BackdropFactory.createBackdrop(panelAnchor, Styles.Visuals.CardStyle.threeRows);
        // The builder starts from the ONE_BUTTON_ROW pair and adds the two- and three-row
        // backdrops. getCurrent is read several times below, before GameOverScreen receives the
        // selector, so every panel here is built from whatever backdrop is current at this moment.
        Selector backdropSelector = new Selector.Builder<>(ButtonRows.ONE_BUTTON_ROW, oneRowBackdrop)
                .put(ButtonRows.TWO_BUTTON_ROWS, twoRowsBackdrop)
                .put(ButtonRows.THREE_BUTTON_ROWS, threeRowsBackdrop).build();
        LevelEndLayout gameOverLayout = LevelEndFactory.create(level, context);
        Outline retryBackdrop = (Outline) backdropSelector.getCurrent();
        // The game-over retry button is placed at the current backdrop's origin and takes its
        // depth.
        ActionController retryButton = RetryScreenFactory.createRetryScreen(RelVector.at(retryBackdrop.origin),
                retryBackdrop.getDepth(), context);
        // This set holds only retry and the layout's four entries. The magnet, skip, no-ads and
        // next buttons are not in it; they are passed to GameOverScreen one by one.
        ActionSet levelScreenLabels = ActionSet.of(retryButton, gameOverLayout.menuButton, gameOverLayout.prevButton,
                gameOverLayout.nextButton, gameOverLayout.titleLabel);

        // The free, video and no-ads panels pass true as the last argument to createLevelSprite,
        // while the paid and skip panels pass false.
        Outline freeMagnetsPanel = ButtonFactory.createLevelSprite((Outline) backdropSelector.getCurrent(),
                Styles.Visuals.CardStyle.Magnets.freeColors, true);
        SpriteFont giftFont = context.font;
        Sprite giftSprite = new Sprite(RelVector.ofX(freeMagnetsPanel.origin, Styles.Visuals.CardStyle.Magnets.giftX),
                freeMagnetsPanel.getDepth(), Styles.Visuals.CardStyle.Magnets.giftSize, SpriteId.button_gift, giftFont);
        Decoration freeMagnetsIcon = ButtonFactory.createNavButton(freeMagnetsPanel,
                Styles.Visuals.CardStyle.Magnets.freeColors.first, context.font);
        // The panel's decorations are the gift sprite, the nav icon and a badge attached to that
        // icon, whose number comes from Badges.Free.value.
        freeMagnetsPanel.setAnimations(DecorationSet.of(giftSprite, freeMagnetsIcon,
                RetryScreenFactory.createBadge(freeMagnetsIcon,
                        new IntValue(Styles.Visuals.ProgressStyle.Badges.Free.value), context.font)));
        // createFollowTween makes a button from the panel that carries SUPER_MAGNETS_FREE. The
        // video and paid panels below follow the same pattern with their own actions.
        ActionController freeMagnetsButton = ButtonFactory.createFollowTween(freeMagnetsPanel,
                SceneAction.SUPER_MAGNETS_FREE);

        // The video panel is built with the same freeColors pair as the free panel; only its video
        // decoration and badge value differ.
        Outline videoMagnetsPanel = ButtonFactory.createLevelSprite((Outline) backdropSelector.getCurrent(),
                Styles.Visuals.CardStyle.Magnets.freeColors, true);
        Decoration videoMagnetsVideo = ButtonFactory.createVideoButton(videoMagnetsPanel,
                Styles.Visuals.CardStyle.Magnets.videoOffset, Styles.Visuals.CardStyle.Magnets.videoSize,
                context.font);
        Decoration videoMagnetsIcon = ButtonFactory.createNavButton(videoMagnetsPanel,
                Styles.Visuals.CardStyle.Magnets.freeColors.first, context.font);
        videoMagnetsPanel.setAnimations(DecorationSet.of(videoMagnetsVideo, videoMagnetsIcon,
                RetryScreenFactory.createBadge(videoMagnetsIcon,
                        new IntValue(Styles.Visuals.ProgressStyle.Badges.Video.value), context.font)));
        ActionController videoMagnetsButton = ButtonFactory.createFollowTween(videoMagnetsPanel,
                SceneAction.SUPER_MAGNETS_VIDEO);

        Outline paidMagnetsPanel = ButtonFactory.createLevelSprite((Outline) backdropSelector.getCurrent(),
                Styles.Visuals.CardStyle.Magnets.paidColors, false);
        // The price decoration is built from the context for Unlockable.SUPER_MAGNETS. The no-ads
        // panel builds its price the same way with Unlockable.NO_ADS.
        Decoration paidMagnetsPrice = ButtonFactory.createPurchaseButton(paidMagnetsPanel, context,
                Unlockable.SUPER_MAGNETS);
        Decoration paidMagnetsIcon = ButtonFactory.createNavButton(paidMagnetsPanel,
                Styles.Visuals.CardStyle.Magnets.paidColors.first, context.font);
        paidMagnetsPanel.setAnimations(DecorationSet.of(paidMagnetsIcon, paidMagnetsPrice,
                RetryScreenFactory.createBadge(paidMagnetsIcon,
                        new IntValue(Styles.Visuals.ProgressStyle.Badges.Paid.value), context.font)));
        ActionController paidMagnetsButton = ButtonFactory.createFollowTween(paidMagnetsPanel,
                SceneAction.SUPER_MAGNETS_PAID);

        Outline skipPanel = ButtonFactory.createLevelSprite((Outline) backdropSelector.getCurrent(),
                Styles.Visuals.CardStyle.SkipLevel.colors, false);
        // The skip panel has a video decoration and a two-line label group anchored at labelX,
        // with the lines at firstLineY and secondLineY in their own text sizes.
        Decoration skipVideo = ButtonFactory.createVideoButton(skipPanel, Styles.Visuals.CardStyle.SkipLevel.videoOffset,
                Styles.Visuals.CardStyle.SkipLevel.videoSize, context.font);
        RelVector skipLabelAnchor = RelVector.ofX(skipPanel.origin, Styles.Visuals.CardStyle.SkipLevel.labelX);
        RelVector skipFirstLineAnchor = RelVector.ofY(skipLabelAnchor, Styles.Visuals.CardStyle.SkipLevel.firstLineY);
        RelVector skipSecondLineAnchor = RelVector.ofY(skipLabelAnchor,
                Styles.Visuals.CardStyle.SkipLevel.secondLineY);
        StringLabel skipLabel = StringLabel.create(context.font, skipFirstLineAnchor, skipPanel.getDepth(),
                Alignment.CENTER, Styles.Visuals.CardStyle.SkipLevel.firstTextSize, Styles.Shared.Textures.textColor,
                context.getString(R.string.skip));
        StringLabel skipLevelLabel = StringLabel.create(context.font, skipSecondLineAnchor, skipPanel.getDepth(),
                Alignment.CENTER, Styles.Visuals.CardStyle.SkipLevel.secondTextSize, Styles.Shared.Textures.textColor,
                context.getString(R.string.level));
        skipPanel.setAnimations(DecorationSet.of(skipVideo, new DecorationGroup(skipLabelAnchor, skipLabel,
                skipLevelLabel)));
        ActionController skipButton = ButtonFactory.createFollowTween(skipPanel, SceneAction.SKIP_LEVEL);

        Outline noAdsPanel = ButtonFactory.createLevelSprite((Outline) backdropSelector.getCurrent(),
                Styles.Visuals.CardStyle.NoAds.colors, true);
        Decoration noAdsPrice = ButtonFactory.createPurchaseButton(noAdsPanel, context, Unlockable.NO_ADS);
        SpriteFont noAdsFont = context.font;
        RelVector noAdsIconAnchor = RelVector.ofX(noAdsPanel.origin, Styles.Visuals.CardStyle.NoAds.iconX);
        // The no-ads panel shows its price and a sprite placed iconX from the panel origin.
        noAdsPanel.setAnimations(DecorationSet.of(noAdsPrice, new Sprite(noAdsIconAnchor, noAdsPanel.getDepth(),
                Styles.Visuals.CardStyle.NoAds.iconSize, SpriteId.button_no_ads, noAdsFont)));
        ActionController noAdsButton = ButtonFactory.createFollowTween(noAdsPanel, SceneAction.NO_ADS);

        Outline nextBackdrop = (Outline) backdropSelector.getCurrent();
        RelVector nextAnchor = RelVector.at(nextBackdrop.origin);
        // The next-level button is assembled by hand rather than with createFollowTween: a scene
        // layout with a grow effect, a region covering the panel, a 0.3f timed controller and an
        // explicit NEXT_LEVEL result.
        Outline nextPanel = RetryScreenFactory.createSceneLayout(nextAnchor, nextBackdrop.getDepth(),
                Styles.Shared.Palette.primary);
        nextPanel.colorSource = EffectFactory.grow(nextPanel);
        SpriteFont nextFont = context.font;
        RelVector nextIconAnchor = RelVector.ofX(nextPanel.origin, Styles.Visuals.CardStyle.NextLevel.iconX);
        Sprite nextIcon = new Sprite(nextIconAnchor, nextPanel.getDepth(), Styles.Visuals.CardStyle.NextLevel.iconSize,
                SpriteId.button_skip, nextFont);
        // The arrow sprite gets the shared text color as its stroke, so it matches the play-next
        // label beside it.
        nextIcon.setStroke(Styles.Shared.Textures.textColor);
        RelVector nextLabelAnchor = RelVector.ofX(nextPanel.origin, Styles.Visuals.CardStyle.NextLevel.labelX);
        nextPanel.setAnimations(DecorationSet.of(nextIcon, StringLabel.create(context.font, nextLabelAnchor,
                nextPanel.getDepth(), Alignment.CENTER, Styles.Visuals.CardStyle.NextLevel.textSize,
                Styles.Shared.Textures.textColor, context.getString(R.string.play_next))));
        // CompositeRegion takes the whole panel as the touch area, so a tap anywhere on it counts,
        // not only on the icon or label.
        CompositeRegion nextRegion = new CompositeRegion(nextPanel);
        TimedAction nextController = ActionFactory.create(nextPanel, nextRegion, 0.3f);
        ActionController nextButton = new ActionController(nextAnchor, nextController, nextRegion,
                new ResultHolder(SceneAction.NEXT_LEVEL), true);

        // Despite its name, this dispatcher serves the game-over screen. It starts with
        // levelScreenLabels and may gain the leaderboard button below.
        InputDispatcher dummyDispatcher = InputDispatcher.create(levelScreenLabels, context.sound,
                SoundEvent.button_down);
        SelectionTool dummySelector = new SelectionTool(dummyDispatcher);
        Maybe maybeBestScore;
        // Only custom-mode levels get the best-score card; for every other level the Maybe is
        // empty and GameOverScreen gets nothing for it.
        if (level.isCustomMode()) {
            // Best score card with a leaderboard button
            Vec2Pair bestScoreArea = Styles.Visuals.CardStyle.Leaderboard.area.resolve(context.viewport);
            // The card is anchored at the end of the resolved leaderboard area and reuses the
            // banner's border and shadow constants.
            Outline mapSection = BorderBuilder.build(bestScoreArea.end.copy(),
                    Styles.Visuals.CardStyle.Leaderboard.width, Styles.Visuals.CardStyle.Leaderboard.height,
                    Styles.Visuals.CardStyle.Leaderboard.cornerRadius, -0.9999f, Styles.Shared.Textures.panelColor,
                    Styles.Visuals.ProgressStyle.border, Styles.Visuals.ProgressStyle.shadow);
            RelVector bestTitleAnchor = RelVector.ofY(mapSection.origin, Styles.Visuals.CardStyle.Leaderboard.titleY);
            StringLabel bestTitleLabel = StringLabel.create(context.font, bestTitleAnchor, mapSection.getDepth(),
                    Alignment.CENTER, Styles.Visuals.CardStyle.Leaderboard.titleTextSize,
                    Styles.Shared.Textures.titleColor, level.getState().format(context));
            RelVector scoreAnchor = RelVector.at(mapSection.origin);
            // The counter sits at the card origin in the accent color, and ScoreTracker receives
            // it directly along with the pair label.
            CounterLabel mapCompletion = CounterLabel.create(context.font, scoreAnchor, mapSection.getDepth(),
                    Alignment.CENTER, Styles.Visuals.CardStyle.Leaderboard.scoreTextSize,
                    Styles.Visuals.CardStyle.Leaderboard.accentColor);
            RelVector bestTierAnchor = RelVector.ofY(mapSection.origin, Styles.Visuals.CardStyle.Leaderboard.bestY);
            // The pair label's first part is the localized best-score prefix followed by one
            // space.
            PairLabel advancementTracker = PairLabel.create(context.font, bestTierAnchor, mapSection.getDepth(),
                    Alignment.CENTER, new FloatTween(Styles.Visuals.CardStyle.Leaderboard.bestTextSize),
                    Styles.Visuals.CardStyle.Leaderboard.bestColor,
                    context.getString(R.string.best_score_prefix) + " ", "");
            Vec2 badgeAnchor = RelVector.ofY(mapSection.origin, Styles.Visuals.CardStyle.Leaderboard.badgeY);
            RelVector badgeBackgroundAnchor = RelVector.at(badgeAnchor);
            SolidDecoration badgeBackground = new SolidDecoration(badgeBackgroundAnchor, mapSection.getDepth(),
                    Styles.Visuals.CardStyle.Leaderboard.badgeSize, Styles.Visuals.CardStyle.Leaderboard.accentColor);
            // The two badge lines sit symmetrically about the badge anchor; with a badgeLineOffset
            // of 0.05 they land at +0.05 and -0.05.
            RelVector badgeFirstAnchor = RelVector.ofY(badgeAnchor, Styles.Visuals.CardStyle.Leaderboard.badgeLineOffset);
            RelVector badgeSecondAnchor = RelVector.ofY(badgeAnchor,
                    -Styles.Visuals.CardStyle.Leaderboard.badgeLineOffset);
            StringLabel badgeFirstLabel = StringLabel.create(context.font, badgeFirstAnchor, mapSection.getDepth(),
                    Alignment.CENTER, Styles.Visuals.CardStyle.Leaderboard.badgeTextSize,
                    Styles.Shared.Textures.textColor, context.getString(R.string.best_score_badge_row_1));
            StringLabel badgeSecondLabel = StringLabel.create(context.font, badgeSecondAnchor,
                    mapSection.getDepth(), Alignment.CENTER, Styles.Visuals.CardStyle.Leaderboard.badgeTextSize,
                    Styles.Shared.Textures.textColor, context.getString(R.string.best_score_badge_row_2));
            DecorationGroup recentLabels = new DecorationGroup(badgeAnchor, badgeBackground, badgeFirstLabel,
                    badgeSecondLabel);
            mapSection.setAnimations(DecorationSet.of(bestTitleLabel, mapCompletion, advancementTracker, recentLabels));
            // This is the ButtonFactory from the scene package, named in full because the imported
            // ButtonFactory is the game-over one used above.
            ActionController leaderboardButton = com.talrilia.snake.scene.ButtonFactory.createButton(
                    RelVector.ofY(mapSection.origin, Styles.Visuals.CardStyle.Leaderboard.buttonY),
                    mapSection.getDepth(), Styles.Visuals.CardStyle.Leaderboard.buttonSize,
                    Styles.Visuals.CardStyle.Leaderboard.buttonColor,
                    new TexturedPainter(Styles.Shared.Textures.iconColor), SpriteId.button_leaderboards,
                    SceneAction.CUSTOM_LEVEL_LEADERBOARD, context.font);
            // ScoreTracker holds the card, its area, the counter, the pair label, the badge group
            // and the leaderboard button; its button field is read just below.
            maybeBestScore = Maybe.of(new ScoreTracker(mapSection, bestScoreArea, mapCompletion, advancementTracker,
                    recentLabels, leaderboardButton, level, context));
        } else {
            maybeBestScore = Maybe.empty();
        }
        if (maybeBestScore.isPresent()) {
            // The leaderboard button is added to the game-over dispatcher after construction. The
            // cast is needed because Maybe is used raw, and the ScoreTracker must exist before its
            // button can be read.
            dummyDispatcher.addPointers(new ActionController[]{((ScoreTracker) maybeBestScore.value).button});
        }
        // The game-over screen receives the backdrop selector and panel bounds together with each
        // button, so it can choose the backdrop and place the buttons on it.
        GameOverScreen levelGameOverScreen = new GameOverScreen(levelDeactivateScene, dummySelector, dummyDispatcher,
                level, context, backdropSelector, panelBounds, freeMagnetsButton, videoMagnetsButton,
                paidMagnetsButton, gameOverLayout, retryButton, skipButton, noAdsButton, nextButton, mode,
                maybeBestScore);

        // Ad scene
        StateTransition levelEnterAndExit = StateTransition.enterAndExit(levelScene);
        // The board border uses a fixed 0.03 tween in the board's first color; the board fill uses
        // the second color.
        Maybe boardBorder = Maybe.of(new BorderStyle(new FloatTween(0.03f),
                Styles.Visuals.BoardStyle.colors.first));
        Outline boardPanel = BorderBuilder.build(AbsVector.zero(), Styles.Visuals.BoardStyle.width,
                Styles.Visuals.BoardStyle.height, Styles.Visuals.BoardStyle.cornerRadius, -0.9999f,
                Styles.Visuals.BoardStyle.colors.second, boardBorder, Styles.Visuals.ProgressStyle.shadow);
        Vec2Pair worldRootPadding = Styles.Visuals.BoardStyle.area.resolve(context.viewport);
        // Two areas are resolved here, the board area and the banner area, and both go to
        // GameAdScene unchanged.
        Vec2Pair dummyIndicator = Styles.Visuals.BoardStyle.bannerArea.resolve(context.viewport);
        // The title row's y offset is the board tween's current value plus titleY, read once at
        // build time.
        RelVector boardTitleAnchor = RelVector.ofY(boardPanel.origin,
                boardPanel.tween.current + Styles.Visuals.BoardStyle.titleY);
        Vec2 videoIconAnchor = RelVector.at(boardTitleAnchor);
        // The ad label starts labelX to the right of the video icon anchor; y is unchanged because
        // the second argument of plus is 0.0f.
        Vec2 adLabelAnchor = videoIconAnchor.plus(Styles.Visuals.BoardStyle.labelX, 0.0f);
        Sprite videoIcon = new Sprite(videoIconAnchor, -0.9999f, Styles.Visuals.BoardStyle.iconSize,
                SpriteId.button_video, context.font);
        StringLabel adLabel = StringLabel.create(context.font, adLabelAnchor, -0.9999f, Alignment.LEFT,
                Styles.Visuals.BoardStyle.textSize, Styles.Shared.Textures.textColor, context.getString(R.string.ad));
        DecorationGroup worldSeparator = new DecorationGroup(boardTitleAnchor, videoIcon, adLabel);
        // The group is laid out before its position is read for the progress bar. Each later
        // anchor adds a y offset to the one before it (bar, support line, studio line, then the
        // no-ads button), so moving one moves every anchor after it.
        worldSeparator.layoutAll();
        Vec2 progressAnchor = worldSeparator.getPosition().addY(Styles.Visuals.BoardStyle.barY);
        // This BackdropFactory is the one from the ads package. Both bars are built at the same
        // progress anchor and then combined into the ProgressBar.
        Outline leftBar = com.talrilia.snake.game.ads.BackdropFactory.createBackdrop(progressAnchor, Styles.Visuals.BoardStyle.leftBar);
        Outline rightBar = com.talrilia.snake.game.ads.BackdropFactory.createBackdrop(progressAnchor, Styles.Visuals.BoardStyle.rightBar);
        ProgressBar levelGoals = new ProgressBar(progressAnchor, leftBar, rightBar);
        Vec2 supportAnchor = progressAnchor.addY(Styles.Visuals.BoardStyle.supportY);
        Decoration supportLabel = StringLabel.create(context.font, supportAnchor, -0.9999f, Alignment.CENTER,
                Styles.Visuals.BoardStyle.supportTextSize, Styles.Visuals.BoardStyle.supportColor,
                context.getString(R.string.remove_ads_to_support));
        Vec2 studioAnchor = supportLabel.getPosition().addY(Styles.Visuals.BoardStyle.studioY);
        Decoration studioLabel = StringLabel.create(context.font, studioAnchor, -0.9999f, Alignment.CENTER,
                Styles.Visuals.BoardStyle.supportTextSize, Styles.Visuals.BoardStyle.supportColor,
                context.getString(R.string.our_indie_studio));
        DecorationSet worldGroup = DecorationSet.of(worldSeparator, supportLabel, studioLabel);
        // The one-element array exists because ActionSet.of is given the array itself.
        ActionController[] adButtons = new ActionController[1];
        Vec2 noAdsAnchor = studioLabel.getPosition().addY(Styles.Visuals.BoardStyle.buttonY);
        FloatTween noAdsBorderWidth = new FloatTween(Styles.Visuals.BoardStyle.buttonBorderWidth);
        Maybe noAdsBorder = Maybe.of(new BorderStyle(noAdsBorderWidth, Styles.Visuals.BoardStyle.buttonColors.first));
        // The shadow spacing is built from the same border tween, and the shadow falls down and to
        // the right in the board's first color.
        Maybe noAdsShadow = Maybe.of(new Velocity(Direction.DOWN_RIGHT, SpacingValue.of(noAdsBorderWidth),
                new TexturedPainter(Styles.Visuals.BoardStyle.colors.first)));
        Outline lapPanelRoot = BorderBuilder.build(noAdsAnchor, Styles.Visuals.BoardStyle.buttonWidth,
                Styles.Visuals.BoardStyle.buttonHeight, Styles.Visuals.BoardStyle.buttonCornerRadius, -0.9999f,
                Styles.Visuals.BoardStyle.buttonColors.second, noAdsBorder, noAdsShadow);
        RelVector levelTitleAnchor = RelVector.at(lapPanelRoot.origin);
        Vec2 levelRootAnchor = RelVector.at(levelTitleAnchor);
        Vec2 lapLabelAnchor = levelRootAnchor.addX(Styles.Visuals.BoardStyle.iconOffset);
        // The title is right-aligned at the button origin, and the icon sits iconOffset along x
        // from the same point, so the text ends where the icon offset begins.
        StringLabel lapTitle = StringLabel.create(context.font, levelRootAnchor, -0.9999f, Alignment.RIGHT,
                Styles.Visuals.BoardStyle.buttonTextSize, Styles.Visuals.BoardStyle.buttonTextColor,
                context.getString(R.string.no_ads));
        Sprite lapIcon = new Sprite(lapLabelAnchor, -0.9999f, Styles.Visuals.BoardStyle.buttonIconSize,
                SpriteId.button_no_ads, context.font);
        DecorationGroup lapLabels = new DecorationGroup(levelTitleAnchor, lapTitle, lapIcon);
        // The labels are laid out once before being set as the button's only decoration.
        lapLabels.layoutAll();
        lapPanelRoot.setAnimations(DecorationSet.of(new Decoration[]{lapLabels}));
        lapPanelRoot.setColorSource(EffectFactory.grow(lapPanelRoot));
        // The whole board reacts to taps, the button itself animates
        CompositeRegion button2Region = new CompositeRegion(boardPanel);
        // The controller animates only the no-ads button, while its touch region is the whole
        // board built above.
        TimedAction button2Controller = ActionFactory.create(lapPanelRoot, button2Region, 0.3f);
        ResultHolder button2Command = new ResultHolder(SceneAction.NO_ADS);
        adButtons[0] = new ActionController(noAdsAnchor, button2Controller, button2Region, button2Command, true);
        InputDispatcher snapPanel = InputDispatcher.create(ActionSet.of(adButtons), context.sound,
                SoundEvent.button_down);
        SelectionTool worldSelectorScreen = new SelectionTool(snapPanel);
        GameAdScene adScene = new GameAdScene(levelEnterAndExit, worldSelectorScreen, snapPanel, context, boardPanel,
                worldRootPadding, dummyIndicator, worldGroup, levelGoals);

        // Scene that waits for an ad to finish
        InputDispatcher gameOverDispatcher = new InputDispatcher(ActionSet.of(), HandlerSet.of(), ControllerSet.of(),
                PointerGroup.of(), null, null);
        StateTransition gameOverActivationPolicy = StateTransition.exitOnly(levelScene);
        // The waiting scene wraps levelScene with exitOnly, like the pause scene, and gets a
        // SelectionTool around the same empty dispatcher.
        AdStateMachine gameOverActiveScene = new AdStateMachine<>(gameOverActivationPolicy,
                new SelectionTool(gameOverDispatcher), gameOverDispatcher, context);

        // Bounce info dialog
        SceneContext levelFadeScene = FadeSceneFactory.create(new FadeTransition(
                Styles.Visuals.ButtonStyle.area.resolve(context.viewport), Styles.Visuals.ButtonStyle.width,
                Styles.Visuals.ButtonStyle.height, Styles.Visuals.ButtonStyle.cornerRadius,
                Styles.Visuals.ButtonStyle.colors, Styles.Visuals.ProgressStyle.shadow,
                Styles.Visuals.ButtonStyle.paddingTop, Styles.Visuals.ButtonStyle.paddingBottom,
                Styles.Visuals.ButtonStyle.paddingSide, Styles.Visuals.ButtonStyle.paddingSide,
                Styles.Visuals.ButtonStyle.buttonHeight, Styles.Shared.Textures.textColor,
                new TexturedPainter(Styles.Visuals.ButtonStyle.colors.first), Styles.Visuals.ButtonStyle.buttonTextSize,
                Styles.Visuals.ButtonStyle.buttonWidth, context.getString(R.string.ok_emphasized)),
                SoundEvent.button_down, context);
        // The widgets need the dialog itself to place themselves, so they are created after it and
        // attached afterwards through setStageState. info_bounce_2 is used twice, at the first and
        // second image offsets.
        levelFadeScene.setStageState(DecorationSet.of(
                com.talrilia.snake.game.menu.WidgetFactory.createButton(levelFadeScene, Styles.Visuals.ButtonStyle.bounceY, R.string.bounce,
                        context),
                com.talrilia.snake.game.menu.WidgetFactory.createButton(levelFadeScene, Styles.Visuals.ButtonStyle.crashY, R.string.crash, context),
                com.talrilia.snake.game.menu.WidgetFactory.createTextWidget(levelFadeScene, 0.0f, SpriteId.info_bounce_0, context.font),
                com.talrilia.snake.game.menu.WidgetFactory.createTextWidget(levelFadeScene, 0.0f, SpriteId.info_bounce_1, context.font),
                com.talrilia.snake.game.menu.WidgetFactory.createTextWidget(levelFadeScene, Styles.Visuals.ButtonStyle.firstImageOffset,
                        SpriteId.info_bounce_2, context.font),
                com.talrilia.snake.game.menu.WidgetFactory.createTextWidget(levelFadeScene, Styles.Visuals.ButtonStyle.secondImageOffset,
                        SpriteId.info_bounce_2, context.font)));
        // The menu scene's transition wraps the game-over screen, not levelScene, so it depends on
        // levelGameOverScreen having been built above.
        StateTransition levelMenuActivation = StateTransition.enterAndExit(levelGameOverScreen);
        // The dialog supplies its own overlay dispatcher, and the MenuScene uses it both directly
        // and inside engineBody.
        InputDispatcher levelRoot = levelFadeScene.getOverlay();
        SelectionTool engineBody = new SelectionTool(levelRoot);
        MenuScene levelGroup = new MenuScene(levelMenuActivation, engineBody, levelRoot, context, levelFadeScene);

        // isBlocked is read once, and this single value gates the tutorial, complete, rate and
        // endless blocks, so all four are built or all four are null.
        boolean levelLocked = level.isBlocked();

        // Tutorial dialog
        ModeSelectScreen tutorialScene;
        if (levelLocked) {
            // The tutorial dialog has the same fade structure as the bounce dialog but uses
            // HudStyle. Its panel stays empty until the tutorial branch at the end fills it.
            SceneContext tutorialDialog = FadeSceneFactory.create(new FadeTransition(
                    Styles.Visuals.HudStyle.area.resolve(context.viewport), Styles.Visuals.HudStyle.width,
                    Styles.Visuals.HudStyle.height, Styles.Visuals.HudStyle.cornerRadius,
                    Styles.Visuals.HudStyle.colors, Styles.Visuals.ProgressStyle.shadow,
                    Styles.Visuals.HudStyle.paddingTop, Styles.Visuals.HudStyle.paddingBottom,
                    Styles.Visuals.HudStyle.paddingSide, Styles.Visuals.HudStyle.paddingSide,
                    Styles.Visuals.HudStyle.buttonHeight, Styles.Shared.Textures.textColor,
                    new TexturedPainter(Styles.Visuals.HudStyle.colors.first), Styles.Visuals.HudStyle.buttonTextSize,
                    Styles.Visuals.HudStyle.buttonWidth, context.getString(R.string.ok_emphasized)),
                    SoundEvent.button_down, context);
            StateTransition tutorialTransition = StateTransition.enterAndExit(levelScene);
            InputDispatcher tutorialDispatcher = tutorialDialog.getOverlay();
            SelectionTool tutorialSelection = new SelectionTool(tutorialDispatcher);
            tutorialScene = new ModeSelectScreen(tutorialTransition, tutorialSelection, tutorialDispatcher, context,
                    tutorialDialog);
        } else {
            tutorialScene = null;
        }
        Maybe tutorialMaybe = Maybe.of(tutorialScene);

        // Level complete scene
        LevelCompleteScreen completeScene;
        if (levelLocked) {
            StateTransition completeTransition = StateTransition.enterAndExit(levelScene);
            Vec2Pair completeBannerArea = Styles.Visuals.CompleteStyle.Banner.area.resolve(context.viewport);
            Vec2Pair completeButtonsArea = Styles.Visuals.CompleteStyle.Buttons.area.resolve(context.viewport);
            Vec2Pair safeArea = Styles.Shared.Screen.safeArea.resolve(context.viewport);
            StarPair progressModel = StarPairFactory.createStarPair(context);
            // When the level is not ready, the button panel is narrower by half the spacing. For
            // example, a width of 3.0 and a spacing of 1.0 give 2.5.
            float buttonsWidth = level.isReady() ? Styles.Visuals.CompleteStyle.Buttons.width
                    : Styles.Visuals.CompleteStyle.Buttons.width - Styles.Visuals.CompleteStyle.Buttons.spacing / 2.0f;
            float buttonsHeight = Styles.Visuals.CompleteStyle.Buttons.height;
            // The button panel is built at the zero vector, and the buttons below are placed by
            // offsets from its origin.
            Outline buttonsPanel = BorderBuilder.build(AbsVector.zero(), buttonsWidth, buttonsHeight,
                    Styles.Visuals.CompleteStyle.Buttons.cornerRadius, -0.9999f, Styles.Shared.Textures.panelColor,
                    Styles.Visuals.ProgressStyle.border, Styles.Visuals.ProgressStyle.shadow);
            StringLabel completeTitle = StringLabel.create(context.font, RelVector.at(AbsVector.zero()), -0.9999f,
                    Alignment.CENTER, Styles.Visuals.CompleteStyle.Title.textSize, Styles.Shared.Textures.titleColor,
                    "");
            // The score bar sits Score.y from the title, and the marker, dot and rating bar below
            // all start from this same anchor.
            RelVector scoreAnchor = RelVector.ofY(completeTitle.getPosition(), Styles.Visuals.CompleteStyle.Score.y);
            Wall scoreBarLine = new Wall(scoreAnchor, Styles.Visuals.CompleteStyle.Score.barLength,
                    Styles.Visuals.CompleteStyle.Score.barThickness, Styles.Visuals.CompleteStyle.Score.barColor);
            // The rating set is built from the bar line and the level, and the RatingDisplay below
            // holds it with the other bar parts.
            RatingSet starMeter = RatingFactory.create(scoreBarLine, level, context);
            RelVector markerAnchor = RelVector.at(scoreAnchor);
            RelVector markerBackgroundAnchor = RelVector.at(markerAnchor);
            Decoration markerBackground = new SolidDecoration(markerBackgroundAnchor, -0.9999f,
                    Styles.Visuals.CompleteStyle.Score.markerSize, Styles.Shared.Textures.markerColor);
            ClockLabel markerLabel = ClockLabel.create(context.font,
                    RelVector.ofY(markerBackground.getPosition(), Styles.Visuals.CompleteStyle.Score.markerTextY),
                    markerBackground.getDepth(), Alignment.CENTER, Styles.Visuals.CompleteStyle.Score.markerTextSize,
                    Styles.Shared.Textures.markerColor);
            // The marker may travel rangePadding past each end of the bar. With the bar from -1.0
            // to 1.0 and a padding of 0.1, the range is -1.1 to 1.1.
            Range markerRange = Range.between(scoreBarLine.getStart() - Styles.Visuals.CompleteStyle.Score.rangePadding,
                    scoreBarLine.getRight() + Styles.Visuals.CompleteStyle.Score.rangePadding);
            RatingBounds scoreMarker = new RatingBounds(markerAnchor, markerBackground, markerLabel, markerRange);
            RelVector dotAnchor = RelVector.at(scoreAnchor);
            SolidDecoration scoreDot = new SolidDecoration(dotAnchor, -0.9999f,
                    Styles.Visuals.CompleteStyle.Score.dotSize, Styles.Visuals.CompleteStyle.Score.dotColor);
            // The display combines the bar line, rating set, marker and dot at one anchor, and its
            // position is then used to place the badge counter.
            RatingDisplay scoreBar = new RatingDisplay(scoreAnchor, scoreBarLine, starMeter, scoreMarker, scoreDot);
            ShootingStarPool rewardIndicator = ShootingStarFactory.create(progressModel, context);
            // The shooting-star pool listens to the display's slots. The pool and
            // LevelCompleteScreen share the same progressModel instance.
            scoreBar.slots.setListener(rewardIndicator);
            RelVector counterAnchor = RelVector.ofY(scoreBar.position, Styles.Visuals.CompleteStyle.Counter.y);
            BadgeStatsCollector scoreCalculator = new BadgeStatsCollector(level, context);
            BadgeState scoreSoundPlayer = new BadgeState(context.sound);
            // The tracker sits Counter.y from the bar and gets its numbers from the stats
            // collector; BadgeState is built around the sound manager.
            BadgeTracker scoreCounter = new BadgeTracker(counterAnchor, scoreCalculator, scoreSoundPlayer, context);
            ActionSet completeButtons;
            if (level.isReady()) {
                float buttonSpacing = Styles.Visuals.CompleteStyle.Buttons.spacing;
                SpriteFont menuFont = context.font;
                // In the three-button layout, the menu button is at (-spacing, 0) from the panel
                // origin, replay is at 0 and next is at (+spacing, 0). A spacing of 0.6 gives
                // -0.6, 0 and 0.6.
                ActionController menuButton = com.talrilia.snake.scene.ButtonFactory.createButton(
                        RelVector.of(buttonsPanel.origin, -buttonSpacing, 0.0f), -0.9999f,
                        Styles.Visuals.CompleteStyle.Buttons.smallButtonSize, Styles.Shared.Palette.secondary,
                        Styles.Shared.Textures.iconPainter, SpriteId.button_menu, SceneAction.MAIN_MENU, menuFont);
                ActionController replayButton = RetryButtonFactory.create(buttonsPanel, 0.0f, context.font);
                SpriteFont nextLevelFont = context.font;
                completeButtons = ActionSet.of(menuButton, replayButton,
                        com.talrilia.snake.scene.ButtonFactory.createButton(RelVector.of(buttonsPanel.origin, buttonSpacing, 0.0f),
                                Styles.Visuals.CompleteStyle.Buttons.largeButtonSize, Styles.Shared.Palette.primary,
                                Styles.Shared.Textures.iconPainter, SpriteId.button_arrow, SceneAction.NEXT_LEVEL,
                                nextLevelFont));
            } else {
                // With no next button there are two buttons: replay at -spacing/2 and menu at
                // +spacing/2, so a spacing of 1.0 gives -0.5 and 0.5. This menu button sends
                // MAIN_MENU_WORLD_COMPLETED instead of MAIN_MENU.
                float halfSpacing = Styles.Visuals.CompleteStyle.Buttons.spacing / 2.0f;
                ActionController replayButton = RetryButtonFactory.create(buttonsPanel, -halfSpacing,
                        context.font);
                SpriteFont menuFont = context.font;
                completeButtons = ActionSet.of(replayButton,
                        com.talrilia.snake.scene.ButtonFactory.createButton(RelVector.of(buttonsPanel.origin, halfSpacing, 0.0f),
                                Styles.Visuals.CompleteStyle.Buttons.largeButtonSize, Styles.Shared.Palette.primary,
                                Styles.Shared.Textures.iconPainter, SpriteId.button_menu,
                                SceneAction.MAIN_MENU_WORLD_COMPLETED, menuFont));
            }
            InputDispatcher completeDispatcher = InputDispatcher.create(completeButtons, context.sound,
                    SoundEvent.button_down);
            SelectionTool completeSelection = new SelectionTool(completeDispatcher);
            // The complete screen receives the three resolved areas, the shared progress model,
            // the button panel, the title, the bar, the star pool, the counter and the mode.
            completeScene = new LevelCompleteScreen(completeTransition, completeSelection, completeDispatcher, level,
                    context, completeBannerArea, completeButtonsArea, safeArea, progressModel, buttonsPanel,
                    completeTitle, scoreBar, rewardIndicator, scoreCounter, mode);
        } else {
            completeScene = null;
        }
        Maybe completeMaybe = Maybe.of(completeScene);

        // Rate prompt
        RatePromptScene rateScene;
        if (levelLocked) {
            // The cast only works because this block runs under the same levelLocked test that
            // filled completeMaybe.
            StateTransition rateTransition = StateTransition.enterAndExit((LevelCompleteScreen) completeMaybe.getValue());
            Vec2Pair rateArea = Styles.Visuals.RateStyle.area.resolve(context.viewport);
            // The rate dialog slides in without a shadow (Velocity.NONE). Its negative button
            // reads no_thanks and its positive button reads rate.
            SceneContext rateDialog = SlideSceneFactory.create(new SlideTransition(rateArea,
                    Styles.Visuals.RateStyle.width, Styles.Visuals.RateStyle.height,
                    Styles.Visuals.RateStyle.cornerRadius, Styles.Visuals.RateStyle.colors, Velocity.NONE,
                    Styles.Visuals.RateStyle.margin, Styles.Visuals.RateStyle.paddingTop,
                    Styles.Visuals.RateStyle.paddingBottom, Styles.Visuals.RateStyle.paddingSide,
                    Styles.Visuals.RateStyle.buttonGap, Styles.Visuals.RateStyle.buttonHeight,
                    Styles.Shared.Textures.textColor, new TexturedPainter(Styles.Visuals.RateStyle.colors.first),
                    Styles.Visuals.RateStyle.buttonTextSize, Styles.Visuals.RateStyle.negativeWidth,
                    Styles.Visuals.RateStyle.negativeColor, context.getString(R.string.no_thanks),
                    Styles.Visuals.RateStyle.positiveWidth, Styles.Visuals.RateStyle.positiveColor,
                    context.getString(R.string.rate)), SoundEvent.button_down, context);
            Decoration rateTitle = StringLabel.create(context.font,
                    RelVector.ofY(rateDialog.getAnchor(), Styles.Visuals.RateStyle.titleY), rateDialog.getDepth(),
                    Alignment.CENTER, Styles.Visuals.RateStyle.titleTextSize, Styles.Shared.Textures.textColor,
                    context.getString(R.string.having_fun));
            // The subtitle is placed lineSpacing in y from the title's position, using the same
            // depth as the dialog.
            StringLabel rateSubtitle = StringLabel.create(context.font,
                    rateTitle.getPosition().plus(0.0f, Styles.Visuals.RateStyle.lineSpacing), rateDialog.getDepth(),
                    Alignment.CENTER, Styles.Visuals.RateStyle.subtitleTextSize, Styles.Shared.Textures.textColor,
                    context.getString(R.string.please_rate_our_game));
            Decoration rateStars = StarRowFactory.createStarRow(rateDialog, context);
            rateDialog.setStageState(DecorationSet.of(rateTitle, rateSubtitle, rateStars));
            InputDispatcher rateDispatcher = rateDialog.getOverlay();
            ActionController[] starButtons = new ActionController[1];
            Vec2 starsAnchor = rateStars.getPosition();
            // The touch rectangle is centered on the star row, and its width and height are set
            // separately from the row's drawing size.
            RectRegion starsRegion = RectRegion.centered(starsAnchor, Styles.Visuals.RateStyle.starsTouchWidth,
                    Styles.Visuals.RateStyle.starsTouchHeight);
            NoOpAction starsController = new NoOpAction(starsAnchor, rateStars.getDepth(), starsRegion);
            ResultHolder starsCommand = new ResultHolder(com.talrilia.dunder2d.transition2.Direction.POSITIVE);
            // Tapping the stars counts as the positive answer
            starButtons[0] = new ActionController(starsAnchor, starsController, starsRegion, starsCommand, true);
            // The star touch area is added to the overlay dispatcher after the dialog has built
            // it, alongside the dialog's own buttons.
            rateDispatcher.addPointers(starButtons);
            SelectionTool rateSelection = new SelectionTool(rateDispatcher);
            rateScene = new RatePromptScene(rateTransition, rateSelection, rateDispatcher, context, rateDialog);
        } else {
            rateScene = null;
        }
        Maybe rateMaybe = Maybe.of(rateScene);

        // Endless mode unlocked prompt
        EndlessUnlockPrompt endlessScene;
        if (levelLocked) {
            // Like the rate prompt, the endless prompt wraps the complete screen, and its cast
            // depends on the same levelLocked test.
            StateTransition endlessTransition = StateTransition.enterAndExit(
                    (LevelCompleteScreen) completeMaybe.getValue());
            SceneContext endlessDialog = SlideSceneFactory.create(new SlideTransition(
                    Styles.Visuals.EndlessStyle.area.resolve(context.viewport), Styles.Visuals.EndlessStyle.width,
                    Styles.Visuals.EndlessStyle.height, Styles.Visuals.EndlessStyle.cornerRadius,
                    Styles.Visuals.EndlessStyle.colors, Velocity.NONE, Styles.Visuals.EndlessStyle.margin,
                    Styles.Visuals.EndlessStyle.paddingTop, Styles.Visuals.EndlessStyle.paddingBottom,
                    Styles.Visuals.EndlessStyle.paddingSide, Styles.Visuals.EndlessStyle.buttonGap,
                    Styles.Visuals.EndlessStyle.buttonHeight, Styles.Shared.Textures.textColor,
                    new TexturedPainter(Styles.Visuals.EndlessStyle.colors.first),
                    Styles.Visuals.EndlessStyle.buttonTextSize, Styles.Visuals.EndlessStyle.negativeWidth,
                    Styles.Visuals.EndlessStyle.negativeColor, context.getString(R.string.later),
                    Styles.Visuals.EndlessStyle.positiveWidth, Styles.Visuals.EndlessStyle.positiveColor,
                    context.getString(R.string.try_now)), SoundEvent.button_down, context);
            RelVector endlessTitleAnchor = RelVector.ofY(endlessDialog.getAnchor(), Styles.Visuals.EndlessStyle.titleY);
            Decoration endlessTitle = StringLabel.create(context.font, endlessTitleAnchor,
                    endlessDialog.getDepth(), Alignment.CENTER, Styles.Visuals.EndlessStyle.textSize,
                    Styles.Shared.Textures.textColor, context.getString(R.string.endless_mode));
            // The second line is lineSpacing in y from the title and takes the title's depth.
            Vec2 unlockedAnchor = endlessTitle.getPosition().addY(Styles.Visuals.EndlessStyle.lineSpacing);
            StringLabel unlockedLabel = StringLabel.create(context.font, unlockedAnchor, endlessTitle.getDepth(),
                    Alignment.CENTER, Styles.Visuals.EndlessStyle.textSize, Styles.Shared.Textures.textColor,
                    context.getString(R.string.is_unlocked));
            RelVector infinityAnchor = RelVector.ofY(endlessDialog.getAnchor(), Styles.Visuals.EndlessStyle.iconY);
            Sprite infinityIcon = new Sprite(infinityAnchor, endlessDialog.getDepth(),
                    Styles.Visuals.EndlessStyle.iconSize, SpriteId.shape_infinity, context.font);
            // The infinity icon gets a shrink effect as its color source, the counterpart of the
            // grow effects on the next-level and no-ads buttons.
            infinityIcon.setColorSource(EffectFactory.shrink(infinityIcon));
            endlessDialog.setStageState(DecorationSet.of(endlessTitle, unlockedLabel, infinityIcon));
            InputDispatcher endlessDispatcher = endlessDialog.getOverlay();
            SelectionTool endlessSelection = new SelectionTool(endlessDispatcher);
            endlessScene = new EndlessUnlockPrompt(endlessTransition, endlessSelection, endlessDispatcher, context,
                    endlessDialog);
        } else {
            endlessScene = null;
        }
        Maybe endlessMaybe = Maybe.of(endlessScene);

        // The argument order must match the SceneContext constructor. The four Maybe values are
        // empty or filled together, because all of them are built under the same levelLocked test.
        com.talrilia.snake.game.scene.SceneContext controlRoot = new com.talrilia.snake.game.scene.SceneContext(levelScene, levelPopup, levelGameOverScreen, adScene,
                gameOverActiveScene, levelGroup, tutorialMaybe, completeMaybe, rateMaybe, endlessMaybe);
        // setState runs only after every scene exists, because the shared context is built from
        // all of them. Each scene must receive it before the manager is returned.
        controlRoot.scene.setState(controlRoot);
        controlRoot.settings.setState(controlRoot);
        controlRoot.hud.setState(controlRoot);
        controlRoot.adScene.setState(controlRoot);
        controlRoot.navigator.setState(controlRoot);
        controlRoot.gameState.setState(controlRoot);
        // Optional parts exist only when the level is blocked. Each one is linked only when
        // present, because calling setState on an absent value would fail.
        if (controlRoot.timers.isPresent()) {
            controlRoot.timers.getValue().setState(controlRoot);
        }
        if (controlRoot.rewardButtons.isPresent()) {
            controlRoot.rewardButtons.getValue().setState(controlRoot);
        }
        if (controlRoot.progress.isPresent()) {
            controlRoot.progress.getValue().setState(controlRoot);
        }
        if (controlRoot.levelStats.isPresent()) {
            controlRoot.levelStats.getValue().setState(controlRoot);
        }

        // Each tutorial is shown only once; the level then starts in the tutorial dialog
        if (tutorialMaybe.isPresent()) {
            // The tutorial map is looked up by the level's state. A state with no entry yields
            // null, and the method then falls through to start in the level scene.
            TutorialMode tutorialMode = Styles.Visuals.HudStyle.tutorials.get(level.getState());
            if (tutorialMode != null) {
                String tutorialFlag = tutorialMode.label;
                // The flag is written into the profile before the panel is decorated and returned,
                // so a second build for the same level skips this branch.
                if (!context.profile.hasFeature(tutorialFlag)) {
                    context.profile.addFeature(tutorialFlag);
                    ModeSelectScreen popupOwner = (ModeSelectScreen) tutorialMaybe.getValue();
                    // The dialog's panel is filled according to the tutorial kind; every case sets
                    // its decorations on this same panel.
                    Outline popupPanel = popupOwner.getPanel();
                    switch (tutorialMode) {
                        case TAP_DRAG:
                            {
                                // For TAP_DRAG, the two text lines sit at tapY and one lineSpacing
                                // further, beside the single tap-drag view.
                                Vec2 tapLabelAnchor = RelVector.ofY(popupPanel.origin, Styles.Visuals.HudStyle.tapY);
                                Vec2 fingerLabelAnchor = tapLabelAnchor.addY(Styles.Visuals.HudStyle.lineSpacing);
                                float tapDepth = popupPanel.getDepth();
                                Decoration tapLabel = WidgetFactory.createLabel(tapLabelAnchor, tapDepth,
                                        context.getString(R.string.tap_or_drag), context.font);
                                Decoration fingerLabel = WidgetFactory.createLabel(fingerLabelAnchor, tapDepth,
                                        context.getString(R.string.with_one_finger), context.font);
                                popupPanel.setAnimations(DecorationSet.of(WidgetFactory.createView(popupPanel,
                                        SpriteId.info_tap_drag, context.font), tapLabel, fingerLabel));
                                break;
                            }
                        case KEEP_DISTANCE:
                            {
                                // The three KEEP_DISTANCE lines step by lineSpacing. With
                                // distanceY 0.3 and lineSpacing -0.1, they sit at 0.3, 0.2 and 0.1
                                // from the panel origin.
                                Vec2 distanceLabelAnchor = RelVector.ofY(popupPanel.origin,
                                        Styles.Visuals.HudStyle.distanceY);
                                Vec2 snakeLabelAnchor = distanceLabelAnchor.addY(Styles.Visuals.HudStyle.lineSpacing);
                                Vec2 fingerLabelAnchor = snakeLabelAnchor.addY(Styles.Visuals.HudStyle.lineSpacing);
                                float distanceDepth = popupPanel.getDepth();
                                Decoration distanceLabel = WidgetFactory.createLabel(distanceLabelAnchor, distanceDepth,
                                        context.getString(R.string.keep_distance), context.font);
                                Decoration snakeLabel = WidgetFactory.createLabel(snakeLabelAnchor, distanceDepth,
                                        context.getString(R.string.between_snake), context.font);
                                Decoration fingerLabel = WidgetFactory.createLabel(fingerLabelAnchor, distanceDepth,
                                        context.getString(R.string.and_finger), context.font);
                                // The six distance views (info_distance_0 to info_distance_5) and
                                // the three labels all go into one decoration set on the panel.
                                popupPanel.setAnimations(DecorationSet.of(
                                        WidgetFactory.createView(popupPanel, SpriteId.info_distance_0,
                                                context.font),
                                        WidgetFactory.createView(popupPanel, SpriteId.info_distance_1,
                                                context.font),
                                        WidgetFactory.createView(popupPanel, SpriteId.info_distance_2,
                                                context.font),
                                        WidgetFactory.createView(popupPanel, SpriteId.info_distance_3,
                                                context.font),
                                        WidgetFactory.createView(popupPanel, SpriteId.info_distance_4,
                                                context.font),
                                        WidgetFactory.createView(popupPanel, SpriteId.info_distance_5,
                                                context.font),
                                        distanceLabel, snakeLabel, fingerLabel));
                                break;
                            }
                        case EAT_BOMBS:
                            {
                                RelVector bombAnchor = RelVector.ofX(popupPanel.origin, Styles.Visuals.HudStyle.bombX);
                                float bombDepth = popupPanel.getDepth();
                                FloatTween bombSize = new FloatTween(Styles.Visuals.HudStyle.bombSize);
                                Sprite bombSprite = new Sprite(bombAnchor, bombDepth, bombSize, SpriteId.powerup_bomb,
                                        context.font);
                                // The bomb's shadow is painted in the color of the panel handle's
                                // value, offset down and to the right by shadowOffset.
                                TexturedPainter bombShadowPainter = new TexturedPainter(
                                        popupPanel.handle.getValue().color);
                                FixedValue bombShadowOffset = new FixedValue(Styles.Visuals.HudStyle.shadowOffset);
                                Velocity bombShadow = new Velocity(Direction.DOWN_RIGHT, bombShadowOffset,
                                        bombShadowPainter);
                                // The shadow config reuses the bomb's anchor, depth and size
                                // tween, so the shadow sprite matches the bomb sprite's placement
                                // and size.
                                bombSprite.setFlash(new DecorationConfig(bombAnchor, bombDepth, bombSize,
                                        SpriteId.powerup_bomb_shadow, bombShadow));
                                Decoration firstBombView = WidgetFactory.createView(popupPanel, SpriteId.info_bomb_0,
                                        context.font);
                                Decoration secondBombView = WidgetFactory.createView(popupPanel, SpriteId.info_bomb_1,
                                        context.font);
                                // The eat label sits at eatY and the bombs label at bombsY; the
                                // shorter line is one lineSpacing from the bombs label.
                                RelVector eatLabelAnchor = RelVector.ofY(popupPanel.origin,
                                        Styles.Visuals.HudStyle.eatY);
                                Vec2 bombsLabelAnchor = RelVector.ofY(popupPanel.origin,
                                        Styles.Visuals.HudStyle.bombsY);
                                Vec2 shorterLabelAnchor = bombsLabelAnchor.addY(Styles.Visuals.HudStyle.lineSpacing);
                                float labelDepth = popupPanel.getDepth();
                                popupPanel.setAnimations(DecorationSet.of(secondBombView, bombSprite, firstBombView,
                                        WidgetFactory.createLabel(eatLabelAnchor, labelDepth,
                                                context.getString(R.string.eat_the_bombs), context.font),
                                        WidgetFactory.createLabel(bombsLabelAnchor, labelDepth,
                                                context.getString(R.string.bombs_make_the), context.font),
                                        WidgetFactory.createLabel(shorterLabelAnchor, labelDepth,
                                                context.getString(R.string.snake_shorter), context.font)));
                                break;
                            }
                        // A tutorial kind not handled above adds no decorations, but the dialog is
                        // still returned as the starting scene.
                        default:
                            break;
                    }
                    // The tutorial dialog becomes the starting scene; when the player leaves it,
                    // its enterAndExit transition leads into levelScene.
                    return new SceneStateManager(popupOwner, controlRoot, skin.getShadow());
                }
            }
        }
        // Reached when the level is not blocked, when its state has no tutorial, or when the
        // profile already has the flag; play then starts directly in the level scene.
        return new SceneStateManager(levelScene, controlRoot, skin.getShadow());
    }
}
