/*
 * Each frame, update first advances the change-snake button's slide and then does one of three
 * things. While the level is running and this scene is the one played, it reads input, plays a
 * frame, and checks for a crash and then for the exit. Once the level has ended, it keeps the
 * destination, the snake's movement and everything around the snake stepping; otherwise it does
 * nothing more. goToMenu resets the run, and buildWorld replaces every world field, so no part of
 * an earlier run is reused. The flags flattened and generating carry each frame's state into the
 * next, and render draws every part in a fixed order.
 */
package com.talrilia.snake.level.scene;

import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.g.geometry.AnchorWeights;
import com.talrilia.dunder2d.g.geometry.Placement;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.particle.ParticleList;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.ClockLabel;
import com.talrilia.dunder2d.text.layout.Offset;
import com.talrilia.dunder2d.text.layout.TextStyle;
import com.talrilia.dunder2d.text.layout.VerticalAlign;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.snake.collision.CollisionManager;
import com.talrilia.snake.collision.SnakeCollisionResolver;
import com.talrilia.snake.destination.ChainTracker;
import com.talrilia.snake.destination.DestinationController;
import com.talrilia.snake.destination.Destinations;
import com.talrilia.snake.destination.FoodSpawner;
import com.talrilia.snake.destination.HeadChain;
import com.talrilia.snake.destination.ItemController;
import com.talrilia.snake.destination.ItemEffects;
import com.talrilia.snake.destination.ItemGroup;
import com.talrilia.snake.destination.ItemListener;
import com.talrilia.snake.destination.LevelState;
import com.talrilia.snake.destination.MagnetPull;
import com.talrilia.snake.destination.MissileSystem;
import com.talrilia.snake.destination.PointerManager;
import com.talrilia.snake.destination.PowerupController;
import com.talrilia.snake.destination.PowerupType;
import com.talrilia.snake.destination.SnakeChain;
import com.talrilia.snake.destination.TargetInfo;
import com.talrilia.snake.entity.ActiveBody;
import com.talrilia.snake.entity.Budget;
import com.talrilia.snake.entity.Magnet;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.graphics.style.theme.TextStyles;
import com.talrilia.snake.render.GateEntrance;
import com.talrilia.snake.theme.SpriteFactory;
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
        /**
         * ENDED is the only paused phase, so once end() runs, pause() returns null.
         */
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
    /** The level clock, top left, and how far its shadow drops. */
    private static final Placement CLOCK_PLACE = Placement.of(new AnchorWeights(-1f, 1f), 0.1f, -0.15f);
    private static final float CLOCK_DROP = 0.01f;
    /** How fast the head turns toward its destination, in radians per second. */
    private static final float TURN_RATE = 2.5f * (float) Math.PI;
    /** The speed factor while a fast-snake power-up runs. */
    private static final float FAST_SNAKE_BOOST = 2f;

    public final Level level;
    public final Skin skin;
    public final SnakeVisual visual;
    public final ShapeKind kind;
    private final TrackingController tracker;
    private final SpawnContext popup;
    private final Sprite pauseIcon;

    /** Set when the level has to start afresh the next time this scene is entered. */
    public boolean active;
    public Phase phase;
    /** Seconds of play so far; it stands still while the level is paused or over. */
    public float time;
    /** Whether the finger, since it was put down, has moved far enough to be a drag. */
    private boolean dragging;
    /**
     * Reused by readInput for every frame's touch and handed to the tracker.
     */
    private final AbsVector touch = AbsVector.zero();
    /** Level time shown in play, in hundredths of a second. */
    private final ClockLabel clock;
    /**
     * Set by play when the head is inside an active exit gate; while it is true, move keeps
     * linking the snake, even after the level has ended.
     */
    private boolean exitReached;
    /** Each obstacle's own height, which it stands up to again when flattenObstacles ends. */
    private java.util.Map<ActiveBody, Float> heights;
    /** Whether flattenObstacles ran last frame, with the obstacles it flattens out of the collision grid. */
    private boolean flattened;
    /** Whether a generator ran last frame, with generator_loop playing; kept over a retry, which stops that loop. */
    private boolean generating;

    // The world of play, built anew at every start of the level.
    private ParticleList drawing;
    private CollisionManager hits;
    public SnakeChain snake;
    public LevelState obstacles;
    public ItemListener items;
    public Maybe<PowerupController> exit;
    private MissileSystem missiles;
    private ItemEffects effects;
    public PointerManager pointers;
    private MagnetPull magnet;
    private ItemController pickups;
    public DestinationController destination;
    private SnakeCollisionResolver resolver;

    public LevelScene(Tool tool, Level level, Skin skin, SnakeVisual visual, ShapeKind kind,
                      InputDispatcher input, TrackingController tracker, ActionController pauseButton,
                      SpawnContext popup, GameContext context) {
        super(StateTransition.EMPTY, tool, input, context);
        this.level = level;
        this.skin = skin;
        this.visual = visual;
        this.kind = kind;
        this.tracker = tracker;
        this.popup = popup;
        this.pauseIcon = new Sprite(pauseButton.body, -0.9999f, PAUSE_ICON_SIZE, SpriteId.button_pause,
                context.font);
        // Built once, so it lasts over retries; goToMenu sets its value back to 0.
        this.clock = ClockLabel.create(context.font, CLOCK_PLACE.resolve(context.viewport), Alignment.LEFT,
                TextStyles.counter, new TextStyle(Offset.MEDIUM, TextStyles.counterShadow),
                SpriteFactory.createVelocity(new FloatTween(CLOCK_DROP)), VerticalAlign.MIDDLE);
        // True from the start, so the first onEnter builds the world.
        this.active = true;
        // The level counts as ended until goToMenu runs, so pause() does nothing before the first
        // start.
        this.phase = Phase.ENDED;
    }

    /**
     * Starts the level afresh: a new world of play, time 0, the change-snake button sliding in.
     * Entering the scene calls it; so does the tutorial dialog, when the level opens under it.
     */
    public void goToMenu() {
        // Cleared first, so a later onEnter that is a resume keeps this world.
        active = false;
        time = 0f;
        dragging = false;
        phase = Phase.PLAYING;
        exitReached = false;
        clock.value = 0;
        buildWorld();
        showPopup();
        context.sound.playOnce(SoundEvent.level_started);
    }

    /** Builds the level's world of play in the order its parts depend on one another. */
    private void buildWorld() {
        drawing = new ParticleList();
        // The walls come first: the collision manager is built around them, and the snake,
        // obstacles and exit are each handed that manager.
        final ItemGroup walls = Destinations.createWalls(context.viewport);
        hits = new CollisionManager(context.viewport, walls);
        snake = Destinations.createSnake(level, visual, hits, drawing, context);
        obstacles = Destinations.createObstacles(level, skin, hits, drawing, context);
        // Every obstacle in the list must have an entry here, since stepAround unboxes
        // heights.get(obstacle) every frame.
        heights = new java.util.HashMap<>();
        for (int i = 0; i < obstacles.entities.particles.size; i++) {
            heights.put(obstacles.entities.particles.items[i], obstacles.entities.particles.items[i].end.target);
        }
        // Starts false, so flatten puts obstacles back only after flattenObstacles has run in this
        // world.
        flattened = false;
        items = Destinations.createItems(level, skin, context);
        exit = Destinations.createExit(level, skin, items, hits, drawing, context);
        final GateEntrance entrance = Destinations.createEntrance(level, skin, context);
        // Only the entrance is inserted here; the other drawn parts get drawing in their own
        // factory calls.
        drawing.insert(new com.talrilia.dunder2d.particle.Particle[]{entrance});
        missiles = Destinations.createMissiles(level, snake, obstacles, exit, walls, drawing, context);
        effects = Destinations.createEffects(context);
        pointers = Destinations.createPointers(context);
        // Levels in custom mode get no clock tracker, just as render draws no clock for them.
        final Maybe<ChainTracker> clockTracker = level.isCustomMode() ? Maybe.<ChainTracker>empty()
                : Maybe.of(Destinations.createTracker(clock, pointers, context));
        magnet = Destinations.createMagnet(snake, items, pointers, context);
        if (magnet.enabled) {
            // A super magnet held at the start is on for the whole run, which spends it.
            context.magnets.add(-1);
            // Both halves of the glow pulse start now; play advances them every frame.
            magnet.pulse.first.start();
            magnet.pulse.second.start();
        }
        // Built after the items, missiles, magnet and pointers it is handed.
        pickups = Destinations.createItemController(snake, items, missiles, magnet, clockTracker, pointers, effects,
                visual, skin, context);
        destination = Destinations.createDestination(level, snake, items, exit, skin, context);
        resolver = Destinations.createResolver(snake, obstacles, exit, walls, context);
    }

    /** Entered: a new start or a retry builds the level again; a resume keeps it as it is. */
    @Override
    public void onEnter() {
        // The base class's entry runs before any rebuild.
        super.onEnter();
        if (active) {
            goToMenu();
        }
    }

    @Override
    protected TransitionResult onAction(Easing input) {
        if (input == SceneAction.PAUSE_GAME) {
            return pause();
        } else if (input == SceneAction.CHANGE_SNAKE) {
            context.sound.playOnce(SoundEvent.button_up);
            context.sound.playOnce(SoundEvent.transition_scene);
            return TransitionResult.ofHandle(SceneTransition.GAME_TO_SNAKE);
        }
        // Any other action is not handled here and yields null.
        return null;
    }

    @Override
    protected TransitionResult onBack() {
        // Back, like the second action, goes through pause, so it does nothing once the level has
        // ended.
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
        // The settings scene's panels are laid out before that scene is chained in.
        state.settings.layoutPanels();
        context.sound.playOnce(SoundEvent.button_up);
        context.sound.playOnce(SoundEvent.transition_menu_out);
        return ChainedTransition.chainOut(this, state.settings, SCENE_TIME);
    }

    @Override
    protected TransitionResult update(TransitionResult result, float delta, StateHandler origin) {
        // Runs in every phase and from any origin, so the button finishes its slide even under
        // another scene.
        popup.timer.update(delta);
        // origin is this only when this scene is the one being played; stepped from beneath
        // another scene during play, it does nothing more.
        if (phase == Phase.PLAYING && origin == this) {
            readInput();
            play(delta);
            // The crash is checked before the exit, so a frame that has both ends in a crash.
            if (!snake.isReady()) {
                return crash();
            }
            if (exitReached) {
                context.sound.playOnce(SoundEvent.exit_gate_entering);
                return complete();
            }
        } else if (phase == Phase.ENDED) {
            destination.update(phase, delta);
            move(delta);
            stepAround(delta);
        }
        return result;
    }

    /** One frame of play. */
    private void play(float delta) {
        // Each part's invoke runs before anything moves this frame.
        snake.invoke();
        obstacles.invoke();
        items.invoke();
        missiles.invoke();
        // The destination is updated before steer, which reads its point.
        destination.update(phase, delta);
        steer(delta);
        // Obstacles leave or rejoin the grid before move steps it.
        flatten();
        move(delta);
        // While obstacles are flattened, neither pickups nor blocks are collided with; bouncers
        // and the snake's own body still are.
        if (!running(PowerupType.flattenObstacles)) {
            resolver.collideWithPickups();
            resolver.collideWithBlocks();
        }
        resolver.collideWithBouncers();
        resolver.collideWithBody();

        // The items are bound to the current head before they update and are collected.
        items.bindSnake(snake.head);
        items.update(delta);
        items.updateAll(delta);
        items.updateAllParts(delta);
        pickups.collectItems();
        // Food is pulled by a super magnet held for the whole run or by a running magnet power-up;
        // the glow pulses advance either way.
        if (magnet.enabled || running(PowerupType.magnet)) {
            magnet.pullFood();
        }
        magnet.pulse.first.advance(delta);
        magnet.pulse.second.advance(delta);
        // Reset once collecting and pulling are done for this frame.
        items.reset();
        stepAround(delta);

        // Each timed power-up's remaining seconds drop by delta here, the only place this scene
        // consumes them.
        for (int i = 0; i < Destinations.TIMED.length; i++) {
            timer(Destinations.TIMED[i]).consume(delta);
        }
        // The clock stands while a pause-time power-up runs; endless levels have no clock.
        time += level.isCustomMode() ? delta : timer(PowerupType.pauseTime).getAmount();
        // Hundredths, rounded: 1.5 s is shown as 150.
        clock.value = Math.round(time * 100f);
        pointers.checkLostSounds();
        pointers.removeExpired();
        pointers.snapshotProgress();
        pointers.updatePointers(delta);

        // Without an exit gate, exitReached keeps the false it was given by goToMenu.
        if (exit.isPresent()) {
            final PowerupController gate = exit.getValue();
            // The gate opens once its owner's foodEaten equals its startIndex; after that it
            // counts as active and is not opened again.
            if (!gate.isActive() && gate.owner != null && gate.owner.foodEaten == gate.owner.startIndex) {
                gate.state = PowerupController.State.ACTIVE;
                // The segments move by three base radii, for example 0.06 for a baseRadius of
                // 0.02, eased with sineInOut.
                gate.model.moveSegments(3f * level.baseRadius, com.talrilia.dunder2d.interpolation.Easing.sineInOut);
                gate.behavior.enabled = true;
            }
            // Checked after the opening above, so a gate opened this frame can already be reached.
            exitReached = gate.isActive() && gate.view.region.contains(snake.head.getPosition());
        }
    }

    /** Turns the head toward its destination and sets its speed by the destination's throttle. */
    private void steer(float delta) {
        final SnakeHeadPlayer head = snake.head;
        // With no active destination the heading is left as it is; only the speed below changes.
        if (destination.isActive()) {
            final float heading = head.largestSide();
            final float turn = Geometry.normalizeAngle(
                    Geometry.angleBetween(head.getPosition(), destination.destination) - heading);
            // The turn per frame is capped: at delta 0.02 the cap is 2.5π × 0.02 ≈ 0.157 rad, so a
            // 1 rad turn takes about seven frames.
            final float most = TURN_RATE * delta;
            // setSpeed is handed the new heading, which is the old heading plus the clamped turn.
            head.setSpeed(heading + MathUtil.clamp(turn, -most, most));
        }
        // Recomputed every frame from target and scale, so the boost ends with the power-up: a
        // target of 1 and a scale of 1.5 give 1.5, or 3 while fastSnake runs.
        head.timer.current = head.timer.target * head.scale
                * (running(PowerupType.fastSnake) ? FAST_SNAKE_BOOST : 1f);
    }

    /**
     * While flattenObstacles runs, the obstacles it flattens are out of the collision grid, so they
     * stop no segment; when it ends they are back in it. Moving ones put themselves back as they
     * move, so they are taken out again every frame.
     */
    private void flatten() {
        final boolean flat = running(PowerupType.flattenObstacles);
        final GrowList<ActiveBody> flattens = obstacles.entities.particles;
        // The loop runs only while the power-up runs, or on the first frame after it ends; in that
        // frame each obstacle is put back exactly once.
        for (int i = 0; (flat || flattened) && i < flattens.size; i++) {
            if (flat) {
                hits.onContactEnd(flattens.items[i]);
            } else {
                hits.onContactBegin(flattens.items[i]);
            }
        }
        flattened = flat;
    }

    /**
     * Moves the snake: the head along its heading, each segment after the one before it. After a
     * crash the segments scatter on their own, unlinked.
     */
    private void move(float delta) {
        // Arrivals are checked in every phase.
        snake.checkArrivals(delta);
        // After a crash (the level ended without reaching the exit), the snake is not linked and
        // the grid is not stepped; after reaching the exit, the snake keeps moving.
        if (phase == Phase.PLAYING || exitReached) {
            snake.link(exitReached);
            snake.relink();
            hits.step(snake, delta);
        }
    }

    /** What runs around the snake, in play and after the level's end. */
    private void stepAround(float delta) {
        snake.queue.update(delta, snake);
        snake.arrivals.update(delta);
        missiles.updateAll(delta);
        missiles.updateMissiles();
        // A running pauseObstacles freezes obstacles and gates, but not their effects.
        if (!running(PowerupType.pauseObstacles)) {
            obstacles.entities.updateAll(delta);
            obstacles.gates.updateAll(delta);
        }
        obstacles.effects.animateStates(delta);
        runGenerators(delta);
        obstacles.effects.stepParticles(delta);
        obstacles.effects.stepRenderers(delta);
        obstacles.clock.update(delta);
        // While flattening, obstacles shrink; otherwise each one eases back toward its stored
        // height.
        if (running(PowerupType.flattenObstacles)) {
            obstacles.entities.shrinkParticles(delta);
        } else {
            // Missiles take destroyed obstacles out of the list, so each one left is found by itself.
            for (int i = 0; i < obstacles.entities.particles.size; i++) {
                final ActiveBody obstacle = obstacles.entities.particles.items[i];
                // Each frame closes a delta-sized share of the gap: going from 0 toward 1 at delta
                // 0.02, the target reaches 0.02.
                obstacle.end.target = MathUtil.lerp(obstacle.end.target, heights.get(obstacle), delta);
            }
        }
        effects.updateEffects(delta);
        snake.head.spawner.update(delta);
        snake.queue.renderer.update(delta);
        missiles.particleSystem.update(delta);
        pickups.clock.update(delta);
        if (exit.isPresent()) {
            exit.getValue().model.update(delta);
            // The exit body may be null; only its model is always updated.
            if (exit.getValue().body != null) {
                exit.getValue().body.update(delta);
            }
        }
    }

    /**
     * Once the generators have eased toward their time: a limited one that runs drains its charge
     * and is depleted when it is empty; generator_loop plays while any runs. Their time goes back
     * to 0, so that only the next step's contacts keep them running.
     */
    private void runGenerators(float delta) {
        boolean running = false;
        for (final HeadChain chain : obstacles.effects.bodies) {
            for (final Magnet generator : chain.parts) {
                final Budget charge = generator.field;
                // A generator runs when its progress is above 0 and its charge still has an
                // amount.
                if (generator.target.progress > 0f && charge.hasAmount()) {
                    running = true;
                    if (charge.limit == Budget.Limit.LIMITED) {
                        // The charge drops by delta, so a limited charge of 2 lasts two seconds of
                        // running.
                        charge.amount -= delta;
                        // The sound plays in the frame the charge runs out; after that hasAmount
                        // fails, so this branch is not reached again.
                        if (!charge.hasAmount()) {
                            context.sound.playOnce(SoundEvent.generator_depleted);
                        }
                    }
                }
                // Reset for every generator, whether it ran or not.
                generator.time = 0f;
            }
        }
        // The loop is started or stopped only when the running state changes, not every frame.
        if (running != generating) {
            generating = running;
            if (running) {
                context.sound.playLooping(SoundEvent.generator_loop);
            } else {
                context.sound.stopLooping(SoundEvent.generator_loop);
            }
        }
    }

    /** A timed power-up's timer: the seconds it still runs. */
    private Accumulator timer(PowerupType type) {
        // Looked up from pointers by type on each call.
        return pointers.getPointerPosition(type);
    }

    private boolean running(PowerupType type) {
        // A power-up counts as running while its accumulator's total is above 0.
        return timer(type).getTotal() > 0f;
    }

    /**
     * Level won: the level-complete scene saves the time (in hundredths of a second) and comes in.
     */
    public TransitionResult complete() {
        // end() runs first, so play stops and pause is refused beneath the next scene.
        end();
        context.sound.playOnce(SoundEvent.win);
        // The time is passed in hundredths: 42.5 s becomes 4250.
        state.rewardButtons.getValue().completeLevel(Math.round(time * 100f), visual);
        // rewardButtons must hold a value here, since getValue is called on it twice.
        return ChainedTransition.chainOut(this, state.rewardButtons.getValue(), SCENE_TIME);
    }

    /**
     * Crashed: game over, first through the ad board when an interstitial is due and ready (and the
     * player has not bought the game free of ads), or through the bounce and crash dialog the first
     * time this player crashes.
     */
    public TransitionResult crash() {
        end();
        context.sound.playOnce(SoundEvent.lose);
        snake.applySpacing(1f);
        // An ad is shown only when the player has not bought the game free of ads, an interstitial
        // is ready, and its timer has expired.
        final boolean adShown = !context.profile.hasNoAds() && context.adStatus.isReady(AdType.INTERSTITIAL)
                && context.adTimers.isExpired(AdType.INTERSTITIAL);
        // The hud is given the outcome and the score before any transition, whichever path
        // follows.
        state.hud.finishRun(adShown, score());
        if (adShown) {
            // The timer restarts, so the next interstitial waits for it to expire again.
            context.adTimers.restart(AdType.INTERSTITIAL);
            state.adScene.progressBar.reset();
            return ChainedTransition.chainOut(this, state.adScene, SCENE_TIME);
        }
        // The ad path comes first and does not set the crash flag, so the crash dialog can still
        // appear on a later crash.
        if (!context.profile.hasFeature(Styles.Common.Hints.Crash.flag)) {
            // Setting the flag means this path runs only once per profile.
            context.profile.addFeature(Styles.Common.Hints.Crash.flag);
            state.hud.applyOut(null, 1f);
            return ChainedTransition.chainOut(this, state.gameState, SCENE_TIME);
        }
        return ChainedTransition.chainOut(this, state.hud, SCENE_TIME);
    }

    /** The level is over: the power-ups stop and no more food comes. */
    private void end() {
        // From here on, update takes the ended branch and pause() returns null.
        phase = Phase.ENDED;
        pointers.clearQueue();
        items.clear();
    }

    /** The score of an endless run: what the food eaten was worth. */
    private int score() {
        // Only a FoodSpawner keeps a score; any other items give 0.
        return items instanceof FoodSpawner ? ((FoodSpawner) items).score : 0;
    }

    /**
     * Reads this frame's touches on the play field: a press is a tap, which snaps to what it lands
     * on; once the finger has moved past the drag threshold, it is a drag the snake follows.
     */
    private void readInput() {
        final PointerState pointer = tracker.state;
        final TargetInfo scan = destination.scan;
        touch.set(pointer.posX, pointer.posY);
        // Cleared every frame, so the scan is valid only in a frame with a press or a drag.
        scan.valid = false;
        scan.reached = false;
        if ((pointer.flags & PointerState.PRESSED) != 0) {
            // A new press starts a new drag test from this point and hides the change-snake
            // button.
            dragging = false;
            tracker.start(touch);
            hidePopup();
            scan.valid = true;
            scan.canSnap = true;
            scan.reached = true;
        } else if ((pointer.flags & PointerState.DRAG_ACTIVE) != 0) {
            // The tracker is fed only until the threshold is passed; from then on every drag frame
            // is valid without it.
            if (!dragging) {
                tracker.update(touch);
                // consumeTrigger decides whether the threshold is passed; reached is set only in
                // the frame the drag begins.
                dragging = tracker.consumeTrigger();
                scan.reached = dragging;
            }
            scan.valid = dragging;
            scan.canSnap = false;
        }
        // The target is written every frame, even when the scan is not valid.
        scan.targetX = touch.posX;
        scan.targetY = touch.posY;
    }

    /** The change-snake button slides in from its place off screen and can be pressed. */
    private void showPopup() {
        final Vec2Pair area = popup.position;
        final Vec2 frame = popup.sizeCurve.getPosition();
        // The button jumps to area.end and then moves by start minus end: going from end (0, -1)
        // to start (0, -0.8), the move is (0, 0.2).
        frame.set(area.end.getX(), area.end.getY());
        popup.timer.moveTo(frame, area.start.getX() - area.end.getX(), area.start.getY() - area.end.getY(),
                POPUP_TIME, com.talrilia.dunder2d.interpolation.Easing.sineOut);
        popup.spawned = SpawnContext.ContextMode.MODE_ONE;
        popup.ready = true;
        popup.bounds.active = true;
    }

    /** Once the snake is steered, the change-snake button slides away and can no longer be pressed. */
    private void hidePopup() {
        // Hides only once per show, so later presses leave the button alone.
        if (!popup.ready) {
            return;
        }
        final Vec2Pair area = popup.position;
        final Vec2 frame = popup.sizeCurve.getPosition();
        // The move starts from where the button is now, so hiding mid-slide ends at area.end
        // without a jump.
        popup.timer.moveTo(frame, area.end.getX() - frame.getX(), area.end.getY() - frame.getY(),
                POPUP_TIME, com.talrilia.dunder2d.interpolation.Easing.sineIn);
        popup.spawned = SpawnContext.ContextMode.MODE_TWO;
        popup.ready = false;
        popup.bounds.active = false;
    }

    @Override
    protected void render(SpriteDrawer renderer, StateHandler origin) {
        // The draw order here is fixed: shadows and the world's drawing list come first, and the
        // HUD and the pause icon come last.
        items.renderShadow(renderer);
        drawing.onEvent(renderer);
        items.render(renderer);
        items.renderOverlay(renderer);
        for (int i = 0; i < effects.viewPool.size; i++) {
            effects.viewPool.items[i].onEvent(renderer);
        }
        for (int i = 0; i < effects.labelPool.size; i++) {
            effects.labelPool.items[i].body.render(renderer);
            effects.labelPool.items[i].sprite.render(renderer);
        }
        for (int i = 0; i < effects.trailPool.size; i++) {
            effects.trailPool.items[i].body.render(renderer);
        }
        snake.head.spawner.onEvent(renderer);
        snake.queue.renderer.onEvent(renderer);
        missiles.particleSystem.onEvent(renderer);
        pickups.clock.onEvent(renderer);
        if (exit.isPresent()) {
            exit.getValue().behavior.onEvent(renderer);
        }
        magnet.onEvent(renderer);
        destination.onEvent(renderer);
        for (int i = 0; i < pointers.pointers.length; i++) {
            pointers.pointers[i].effect.drawBack(renderer);
            pointers.pointers[i].effect.drawFront(renderer);
        }
        // No clock is drawn in custom mode, where no clock tracker is built either.
        if (!level.isCustomMode()) {
            clock.render(renderer);
        }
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
