package com.talrilia.snake.level.scene;

import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.input.tracking.PointerState;
import com.talrilia.dunder2d.input.tracking.TrackingController;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.tool.Tool;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.snake.destination.SpawnContext;
import com.talrilia.snake.factory.ShapeKind;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.game.scene.SceneContext;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.SceneTransition;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.theme.Styles;

/**
 * The play scene of one level. It builds the world of play when the level starts (and again on a
 * retry), feeds it the player's touches, steps it every frame while it is the scene being played,
 * and leaves for the pause, game-over, ad or level-complete scenes of its {@link SceneContext}.
 * Under a dialog or an end screen it is still stepped (without input) once the level is over, so
 * the crash or the way out plays on beneath them; under the pause scene it is not stepped at all.
 */
public final class LevelScene extends StatefulController<SceneContext, GameContext> {

    /** Where the level stands; while paused, input sets no destination. */
    public enum Phase {
        PLAYING(false),
        ENDED(true);

        public final boolean paused;

        Phase(boolean paused) {
            this.paused = paused;
        }
    }

    /** Seconds the scenes this one opens take to come in. */
    private static final float SCENE_TIME = 0.35f;
    /** Seconds the change-snake button takes to slide in or out. */
    private static final float POPUP_TIME = 0.3f;
    private static final float PAUSE_ICON_SIZE = 0.06f;

    public final Level level;
    public final Skin skin;
    public final SnakeVisual visual;
    public final ShapeKind kind;
    private final TrackingController tracker;
    private final ActionController pauseButton;
    private final SpawnContext popup;
    private final Sprite pauseIcon;

    /** Set when the level has to start afresh the next time this scene is entered. */
    public boolean active;
    public Phase phase;
    /** Seconds of play so far; it stands still while the level is paused or over. */
    public float time;
    /** Whether the finger, since it was put down, has moved far enough to be a drag. */
    private boolean dragging;
    private final AbsVector touch = AbsVector.zero();

    public LevelScene(Tool tool, Level level, Skin skin, SnakeVisual visual, ShapeKind kind,
                      InputDispatcher input, TrackingController tracker, ActionController pauseButton,
                      SpawnContext popup, GameContext context) {
        super(StateTransition.EMPTY, tool, input, context);
        this.level = level;
        this.skin = skin;
        this.visual = visual;
        this.kind = kind;
        this.tracker = tracker;
        this.pauseButton = pauseButton;
        this.popup = popup;
        this.pauseIcon = new Sprite(pauseButton.body, -0.9999f, PAUSE_ICON_SIZE, SpriteId.button_pause,
                context.graphics);
        this.active = true;
        this.phase = Phase.ENDED;
    }

    /**
     * Starts the level afresh: a new world of play, time 0, the change-snake button sliding in.
     * Entering the scene calls it; so does the tutorial dialog, when the level opens under it.
     */
    public void goToMenu() {
        active = false;
        time = 0f;
        dragging = false;
        phase = Phase.PLAYING;
        showPopup();
    }

    /** Entered: a new start or a retry builds the level again; a resume keeps it as it is. */
    @Override
    public void onExit() {
        super.onExit();
        if (active) {
            goToMenu();
        }
    }

    @Override
    protected TransitionResult onAction(Easing input) {
        if (input == SceneAction.PAUSE_GAME) {
            return pause();
        } else if (input == SceneAction.CHANGE_SNAKE) {
            context.textures.playOnce(SoundEvent.button_up);
            context.textures.playOnce(SoundEvent.transition_scene);
            return TransitionResult.ofHandle(SceneTransition.GAME_TO_SNAKE);
        }
        return null;
    }

    @Override
    protected TransitionResult onBack() {
        return pause();
    }

    @Override
    public TransitionResult onSecond() {
        return pause();
    }

    private TransitionResult pause() {
        if (phase.paused) {
            return null;
        }
        state.settings.layoutPanels();
        context.textures.playOnce(SoundEvent.button_up);
        context.textures.playOnce(SoundEvent.transition_menu_out);
        return ChainedTransition.chainOut(this, state.settings, SCENE_TIME);
    }

    @Override
    protected TransitionResult update(TransitionResult result, float delta, StateHandler origin) {
        popup.timer.update(delta);
        if (origin == this && phase == Phase.PLAYING) {
            readInput();
            time += delta;
        }
        return result;
    }

    /**
     * Level won: the level-complete scene saves the time (in hundredths of a second) and comes in.
     */
    public TransitionResult complete() {
        phase = Phase.ENDED;
        state.rewardButtons.getValue().completeLevel(Math.round(time * 100f), visual);
        return ChainedTransition.chainOut(this, state.rewardButtons.getValue(), SCENE_TIME);
    }

    /**
     * Crashed: game over, first through the ad board when an interstitial is due and ready (and the
     * player has not bought the game free of ads), or through the bounce and crash dialog the first
     * time this player crashes.
     */
    public TransitionResult crash() {
        phase = Phase.ENDED;
        final boolean adShown = !context.profile.hasNoAds() && context.fonts.isReady(AdType.INTERSTITIAL)
                && context.sounds.isExpired(AdType.INTERSTITIAL);
        state.hud.finishRun(adShown, score());
        if (adShown) {
            context.sounds.restart(AdType.INTERSTITIAL);
            state.adScene.progressBar.reset();
            return ChainedTransition.chainOut(this, state.adScene, SCENE_TIME);
        }
        if (!context.profile.hasFeature(Styles.Common.Hints.Crash.flag)) {
            context.profile.addFeature(Styles.Common.Hints.Crash.flag);
            state.hud.applyOut(null, 1f);
            return ChainedTransition.chainOut(this, state.gameState, SCENE_TIME);
        }
        return ChainedTransition.chainOut(this, state.hud, SCENE_TIME);
    }

    /** The score of an endless run: what the food eaten was worth. */
    private int score() {
        return 0;
    }

    /**
     * Reads this frame's touches on the play field: a press is a tap, which snaps to what it lands
     * on; once the finger has moved past the drag threshold, it is a drag the snake follows.
     */
    private void readInput() {
        final PointerState pointer = tracker.state;
        touch.set(pointer.posX, pointer.posY);
        if ((pointer.flags & PointerState.PRESSED) != 0) {
            dragging = false;
            tracker.start(touch);
            hidePopup();
        } else if ((pointer.flags & PointerState.DRAG_ACTIVE) != 0 && !dragging) {
            tracker.update(touch);
            dragging = tracker.consumeTrigger();
        }
    }

    /** The change-snake button slides in from its place off screen and can be pressed. */
    private void showPopup() {
        final Vec2Pair area = popup.position;
        final Vec2 frame = popup.sizeCurve.getPosition();
        frame.set(area.end.getX(), area.end.getY());
        popup.timer.moveTo(frame, area.start.getX() - area.end.getX(), area.start.getY() - area.end.getY(),
                POPUP_TIME, com.talrilia.dunder2d.interpolation.Easing.sineOut);
        popup.spawned = SpawnContext.ContextMode.MODE_ONE;
        popup.ready = true;
        popup.bounds.active = true;
    }

    /** Once the snake is steered, the change-snake button slides away and can no longer be pressed. */
    private void hidePopup() {
        if (!popup.ready) {
            return;
        }
        final Vec2Pair area = popup.position;
        final Vec2 frame = popup.sizeCurve.getPosition();
        popup.timer.moveTo(frame, area.end.getX() - frame.getX(), area.end.getY() - frame.getY(),
                POPUP_TIME, com.talrilia.dunder2d.interpolation.Easing.sineIn);
        popup.spawned = SpawnContext.ContextMode.MODE_TWO;
        popup.ready = false;
        popup.bounds.active = false;
    }

    @Override
    protected void render(SpriteDrawer renderer, StateHandler origin) {
        // The button draws its frame while it can be pressed; sliding away, the frame is drawn here.
        if (!popup.bounds.active) {
            popup.sizeCurve.render(renderer);
        }
        world.updateAll(renderer);
        popup.leftBody.render(renderer);
        popup.rightBody.render(renderer);
        pauseIcon.render(renderer);
    }
}
