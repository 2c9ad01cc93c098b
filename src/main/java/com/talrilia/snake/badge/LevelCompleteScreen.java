/*
 * Runs the level-complete screen. completeLevel is called once per finish: it rates the new time
 * against the stored one, logs analytics, and saves the better record and the badge progress. It
 * then sizes the panel and arms the rating bar, the shooting-star pool and the star counters.
 * update plays these animations frame by frame: the bar glides across the rating slots, and each
 * star it reveals launches a shooting star toward a counter. Once every shooting star has landed,
 * the newly earned badges appear one at a time. onAction maps buttons to transitions, and applyOut
 * slides the panel pieces to their anchors on exit.
 */
package com.talrilia.snake.badge;

import android.os.Bundle;

import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.timing.SimpleAccumulator;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.k.ease.EasedTimer;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.tween.NullTween;
import com.talrilia.dunder2d.util2.Layout;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.snake.analytics.Analytics;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.factory.ShapeMode;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.game.scene.SceneBase;
import com.talrilia.snake.game.scene.SceneContext;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.progress.WorldProgress;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.SceneTransition;
import com.talrilia.snake.scene.StarColor;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.theme.Styles;

public final class LevelCompleteScreen extends SceneBase implements TransitionOut {
    private final Vec2Pair backgroundOffset;
    private final Vec2Pair foregroundOffset;
    private final Vec2Pair titleOffset;
    /**
     * The constructor does not set this; completeLevel rebuilds it each time because its height
     * depends on whether badges were earned. render and applyOut draw and move it, so
     * completeLevel must run first.
     */
    public Outline background;
    private final Outline playerSprite;
    private final StringLabel emitter;
    private final RatingDisplay progressBar;
    private final ShootingStarPool starPool;
    private final BadgeTracker celebration;
    private final ShapeMode levelData;
    private LevelResult result;
    /**
     * The red and gold star counters. Their offsets count the stars still in flight toward each
     * counter.
     */
    private final StarPair vehicle;
    /**
     * Makes the one-time hint chain on NEXT_LEVEL fire at most once per result; completeLevel
     * clears it.
     */
    private boolean navigating;

    public LevelCompleteScreen(StateTransition transition, SelectionTool selector, InputDispatcher controller, Level progressTracker, GameContext gameResources, Vec2Pair titleAnchor, Vec2Pair headerAnchor, Vec2Pair modalAnchor, StarPair headerButton, Outline textField, StringLabel streakLabel, RatingDisplay ratingsHeader, ShootingStarPool starPool, BadgeTracker celebration, ShapeMode levelData) {
        super(transition, selector, controller, progressTracker, gameResources);
        // The anchors are stored under different names: titleAnchor becomes backgroundOffset,
        // headerAnchor becomes foregroundOffset, and modalAnchor becomes titleOffset. applyOut
        // moves the panel, playerSprite and gold star icon to them.
        this.backgroundOffset = titleAnchor;
        this.foregroundOffset = headerAnchor;
        this.titleOffset = modalAnchor;
        this.vehicle = headerButton;
        this.playerSprite = textField;
        this.emitter = streakLabel;
        this.progressBar = ratingsHeader;
        this.starPool = starPool;
        this.celebration = celebration;
        this.levelData = levelData;
    }

    /**
     * Call before each result is shown. levelTime is rated by the planner's starFor and is also
     * stored as the level's record.
     */
    public final void completeLevel(int levelTime, SnakeVisual skin) {
        navigating = false;

        LevelId levelId = this.levelProvider.getState();
        Level tracker = this.levelProvider;
        // The stored value goes through the same starFor as levelTime. Zero means there is no
        // record and gives UNBEATEN.
        int score = ((GameContext) context).profile.getStars(tracker.getState());
        CompletionState previousRating = (score > 0) ? tracker.getPlanner().starFor(score) : CompletionState.UNBEATEN;
        CompletionState currentRating = tracker.getPlanner().starFor(levelTime);

        this.result = new LevelResult(tracker, score, levelTime, previousRating, currentRating);

        Analytics analytics = ((GameContext) context).analytics;
        Bundle bundle = new Bundle();
        analytics.putEntityParam(bundle, this.levelProvider.getState());
        bundle.putString(Analytics.SNAKE_KEY.value, skin.theme.title);
        // The result's levelIndex field holds levelTime.
        bundle.putInt(Analytics.TIME_KEY.value, this.result.levelIndex);
        bundle.putInt(Analytics.RATING_KEY.value, this.result.currentRating.totalValue());
        analytics.logEvent(AnalyticsEvent.GAME_LEVEL_COMPLETED, bundle);
        // captureBefore runs before this run's record and BadgeProgressSaver write anything, and
        // collectAwards runs after them. The tracker's after state read below therefore covers
        // this completion.
        this.celebration.captureBefore();

        ProgressManager profile = ((GameContext) context).profile;
        WorldProgress repository = profile.progress;
        LevelEntry record = new LevelEntry(levelId, levelTime);
        boolean updated = false;
        // Only a lower value replaces an existing entry. With 5200 stored, a new 4800 updates it
        // and a new 5600 leaves it unchanged. A level with no entry is always added.
        if (repository.entries.containsKey(record.level)) {
            LevelEntry existing = repository.entries.get(record.level);
            if (record.stars < existing.stars) {
                existing.stars = record.stars;
                repository.store.updateLevelEntry(record);
                updated = true;
            }
        } else {
            repository.entries.put(record.level, record);
            repository.store.addLevelEntry(record);
            updated = true;
        }
        // Stats are recalculated only when the stored progress actually changed.
        if (updated) {
            profile.stats.recalculate(profile.progress);
        }

        BadgeProgressSaver.saveProgress(this.levelProvider, context);
        this.celebration.collectAwards();

        BadgeState after = this.celebration.after;
        // The panel takes the expanded height whenever any sticker is to be shown, which leaves
        // room for the badge row.
        float sticker_size =  (after.stickers.length > 0) ?
                Styles.Visuals.ThemeColors.IconStyle.expandedHeight :
                Styles.Visuals.ThemeColors.IconStyle.height;
        this.background = BorderBuilder.build(AbsVector.zero(), Styles.Visuals.ThemeColors.IconStyle.width, sticker_size, Styles.Visuals.ThemeColors.IconStyle.padding, playerSprite.getDepth(), playerSprite.texture, playerSprite.handle, playerSprite.state);

        // Place the level name just below the top of the panel
        RelVector displacement = (RelVector) this.emitter.getPosition();
        // Anchoring to the new panel origin makes the label follow it while applyOut slides it
        // in.
        displacement.base = this.background.origin;
        displacement.posY = background.tween.current - Styles.Visuals.ThemeColors.FadeStyle.titleInset;

        this.emitter.text = levelId.format(context);

        StarPair starCounters = this.vehicle;
        starCounters.redStar.animation.reset();
        starCounters.goldStar.animation.reset();

        CompletionState current = this.result.currentRating;
        CompletionState previous = this.result.previousRating;

        int currentTotal = current.totalValue();
        int previousTotal = previous.totalValue();
        // Clamped at zero, so a run rated no better than before launches no shooting stars. For
        // example, a previous total of 1 and a current total of 3 gives 2.
        int starsGained = Math.max(0, currentTotal - previousTotal);

        ShootingStarPool shootingStars = this.starPool;
        // onRatingSelected refills the pool from index 0 as the bar reveals stars. update waits
        // for targetCount launches before revealing badges.
        shootingStars.activeCount = 0;
        shootingStars.targetCount = starsGained;

        if (starsGained > 0) {
            // Offsets start at minus the red and gold gained, and each landing star adds one back.
            // Gaining 1 red and 1 gold gives -1 and -1, which return to 0 and 0 once both stars
            // land.
            int redGained = current.value - previous.value;
            int goldGained = current.bonus - previous.bonus;
            StarPair pair = this.vehicle;
            pair.offsetX = -redGained;
            pair.offsetY = -goldGained;
            pair.mode = StarPair.Mode.OFFSET;
        } else {
            StarPair pair = this.vehicle;
            pair.offsetX = 0;
            pair.offsetY = 0;
            pair.mode = StarPair.Mode.ANCHORED;
        }

        RatingDisplay ratingsDisplay = this.progressBar;
        ratingsDisplay.scene = this.result;
        // The slots start at the previous rating, and the bar reveals the rest as it passes. The
        // label marks the previous record's slot and is hidden when there is no record.
        ratingsDisplay.slots.updateRatings(ratingsDisplay.scene.previousRating);
        boolean hasExistingStars = ratingsDisplay.scene.previousStars > 0;
        if (hasExistingStars) {
            ratingsDisplay.label.getPosition().posX = ratingsDisplay.slotX(ratingsDisplay.scene.previousStars);
        }
        ratingsDisplay.label.visible = hasExistingStars;
        // Cleared here; update waits for it before starting the badge reveal.
        ratingsDisplay.started = false;

        int time = ratingsDisplay.scene.levelIndex;
        // The glide duration is slideSpeed interpolated by how far along the slots this time lies.
        float animDuration = Styles.Visuals.ThemeColors.PanelStyle.slideSpeed.lerp(ratingsDisplay.slotProgress(time));
        // Show the new time
        {
            RatingBounds camera = ratingsDisplay.bounds;
            camera.camera.value = time;
            camera.clampCamera();
        }
        // Glide the bar from its current offset to the new time
        {
            float startX = ratingsDisplay.sprite.getStart();
            float targetX = ratingsDisplay.slotX(time);
            RatingBounds vel = ratingsDisplay.bounds;
            vel.position.posX = startX;
            // The glide runs from the sprite's start x to this time's slot, eased with sineOut,
            // and the display is registered as its listener.
            vel.velocity.glideTo(vel.position, targetX - startX, animDuration, Easing.sineOut);
            vel.velocity.setListener(ratingsDisplay);
        }
    }

    /**
     * When the level provider is not ready, the world-completed menu transition is used; otherwise
     * the plain menu. Both go through onAction so that back logs the same analytics as the
     * buttons.
     */
    @Override
    protected final TransitionResult onBack() {
        if (!this.levelProvider.isReady()) {
            return onAction(SceneAction.MAIN_MENU_WORLD_COMPLETED);
        } else {
            return onAction(SceneAction.MAIN_MENU);
        }
    }

    /**
     * Returns null for SAVE_RECORDING and for any action not listed, so the scene does not change.
     */
    @Override
    protected final TransitionResult onAction(com.talrilia.dunder2d.geometry.easing.Easing action) {
        LevelId entityId = this.levelProvider.getState();
        TransitionResult next = null;
        if (action == SceneAction.MAIN_MENU) {
            ((GameContext) context).analytics.logEntityEvent(AnalyticsEvent.NAV_COMPLETED_MENU_STANDARD, entityId);
            next = goToMenu();
        } else if (action == SceneAction.MAIN_MENU_WORLD_COMPLETED) {
            ((GameContext) context).analytics.logEntityEvent(AnalyticsEvent.NAV_COMPLETED_MENU_WORLD, entityId);
            ((GameContext) context).sound.playOnce(SoundEvent.button_up);
            ((GameContext) context).sound.playOnce(SoundEvent.transition_scene);
            next = TransitionResult.ofHandle(SceneTransition.GAME_TO_MENU_WORLD_COMPLETED);
        } else if (action == SceneAction.RETRY) {
            ((GameContext) context).analytics.logEntityEvent(AnalyticsEvent.NAV_COMPLETED_RETRY, entityId);
            next = retryLevel();
        } else if (action == SceneAction.NEXT_LEVEL) {
            ((GameContext) context).analytics.logEntityEvent(AnalyticsEvent.NAV_COMPLETED_NEXT, entityId);

            // Each hint shows at most once per profile, because its flag is added when it is
            // shown. The follow-up hint also needs at least 15 counted levels, and it wins if both
            // hints qualify.
            boolean showFollowUp = !navigating &&
                    !((GameContext) context).profile.hasFeature(Styles.Common.Hints.FollowUp.flag) &&
                    ((GameContext) context).profile.countLevels() >= 15;
            boolean showEndless = !navigating &&
                    !((GameContext) context).profile.hasFeature(Styles.Common.Hints.Endless.flag) &&
                    ((GameContext) context).profile.isModeUnlocked(GameMode.ENDLESS);

            if (showFollowUp) {
                // A second NEXT_LEVEL press on this result skips both hints and goes straight to
                // goToNextLevel.
                navigating = true;
                ((GameContext) context).profile.addFeature(Styles.Common.Hints.FollowUp.flag);
                ((GameContext) context).sound.playOnce(SoundEvent.button_up);
                ((GameContext) context).sound.playOnce(SoundEvent.transition_menu_in);
                // Slides this screen out over 0.35 and chains to the hint scene held by the scene
                // context.
                next = ChainedTransition.chainOut(this, ((SceneContext) state).progress.getValue(), 0.35f);
            } else if (showEndless) {
                navigating = true;
                ((GameContext) context).profile.addFeature(Styles.Common.Hints.Endless.flag);
                ((GameContext) context).sound.playOnce(SoundEvent.button_up);
                ((GameContext) context).sound.playOnce(SoundEvent.transition_menu_in);
                next = ChainedTransition.chainOut(this, ((SceneContext) state).levelStats.getValue(), 0.35f);
            } else {
                next = goToNextLevel();
            }
        } else if (action == SceneAction.SAVE_RECORDING) {
            ((GameContext) context).sound.playOnce(SoundEvent.button_up);
        }
        return next;
    }

    @Override
    protected final TransitionResult update(TransitionResult current, float delta, StateHandler owner) {
        // Steps the star slots, the bar glide, the shooting stars, the badge reveal and the
        // counters, then returns current unchanged so that the scene stays.
        RatingDisplay display = this.progressBar;
        // --- Animate star appearance (slot-driven state machine) ---
        {
            RatingSet ratingSet = display.slots;
            for (int i = 0; i < ratingSet.slots.length; i++) {
                RatingStar star = ratingSet.slots[i].star;
                // An APPEARING star animates until its colour tween finishes, then swaps it for
                // NullTween, grows toward 2.2 times the star size and becomes DONE. A SCALING star
                // follows scaleAnim until elapsed reaches duration.
                if (star.state == RatingStar.State.APPEARING) {
                    star.sprite.advance(delta);
                    if (star.sprite.colorSource.isFinished()) {
                        star.sprite.tween.setTarget(2.2f * Styles.Visuals.ThemeColors.PanelStyle.starSize);
                        star.sprite.colorSource = NullTween.INSTANCE;
                        star.state = RatingStar.State.DONE;
                    }
                } else if (star.state == RatingStar.State.SCALING) {
                    star.scaleAnim.advance(delta);
                    star.sprite.setFrom(star.scaleAnim.progress());

                    EasedTimer scaleAnim = star.scaleAnim;
                    boolean done = scaleAnim.elapsed >= scaleAnim.duration;
                    if (done) {
                        star.state = RatingStar.State.DONE;
                    }
                }
            }
        }

        // --- Slide the rating bar and reveal the stars it passes ---
        {
            RatingBounds bounds = display.bounds;
            // Reports whether the glide is still running. Clamping and star reveals happen only
            // while it runs.
            boolean moving = bounds.velocity.update(delta);
            if (moving) {
                bounds.clampCamera();
            }
            if (moving) {
                RatingSet ratingSet = display.slots;
                CompletionState newProfile = display.scene.currentRating;
                float cameraX = display.bounds.position.getX();

                // Only slots within the new rating's total are checked. A star is revealed once,
                // when the bar's x passes the star's x.
                int totalSlots = newProfile.totalValue();
                for (int i = 0; i < totalSlots; i++) {
                    RatingStar star = ratingSet.slots[i].star;
                    if (!star.shown && cameraX > star.sprite.getPosition().getX()) {
                        star.advance();
                    }
                }
            }
        }
        // --- Shooting stars ---
        ShootingStarPool stars = this.starPool;
        // Only launched stars, those below activeCount, are stepped.
        for (int i = 0; i < stars.activeCount; i++) {
            ShootingStar s = stars.stars[i];
            if (!s.collected) {
                s.body.advance(delta);
                s.motion.update(delta);
                s.trail.accumulate(delta);
                s.trail.update(delta);
                // On landing, the matching counter's offset rises by one, capped at 0. Its icon
                // then resets and a sound for that colour plays. Setting collected stops the
                // flight, but the trail particles keep updating below.
                if (s.motion.isFinished()) {
                    if (s.starColor == StarColor.RED) {
                        StarPair pair = s.player;
                        pair.offsetX = Math.min(0, pair.offsetX + 1);
                        pair.redStar.reset();
                        s.soundPlayer.playOnce(SoundEvent.star_collected_red);
                    } else {
                        StarPair pair = s.player;
                        pair.offsetY = Math.min(0, pair.offsetY + 1);
                        pair.goldStar.reset();
                        s.soundPlayer.playOnce(SoundEvent.star_collected_gold);
                    }
                    s.collected = true;
                }
            } else {
                // Collected: let the remaining trail particles play out
                s.trail.system.update(delta);
            }
        }

        // --- Start the badge reveal once all shooting stars have landed ---
        if (!this.celebration.dirty && this.progressBar.started) {
            ShootingStarPool ss = this.starPool;
            // With nothing gained this passes at once. Otherwise every expected star must have
            // launched and the last one launched must have finished its motion.
            boolean allDone = (ss.targetCount == 0) ||
                    (ss.activeCount == ss.targetCount &&
                            ss.stars[ss.targetCount - 1].motion.isFinished());
            if (allDone) {
                BadgeTracker tracker = this.celebration;
                BadgeState bh = tracker.after;
                float delay = tracker.fadeDuration;
                // The first badge waits fadeDuration. With no stickers no accumulator is created
                // here, so this result reveals no badges.
                if (bh.stickers.length > 0) {
                    bh.pending = Maybe.of(new SimpleAccumulator());
                    bh.pending.value.reset();
                    bh.pending.value.add(delay);
                }
                tracker.dirty = true;
            }
        }

        // Reveal the badges one by one
        BadgeState bh = this.celebration.after;
        // Each time the accumulator drains, one badge is added. For example, with 3 stickers the
        // first appears after fadeDuration and the others follow 0.3 apart.
        boolean didPendingUpdate = bh.pending.isPresent();
        if (didPendingUpdate) {
            SimpleAccumulator acc = bh.pending.value;
            acc.consume(delta);
            // Check if the delay period has finished.
            if (acc.isDrained()) {
                // Reposition all previously collected badges in the badge header
                float startX = Layout.centerOffset(Styles.Visuals.ThemeColors.BadgeRow.spacing, bh.count + 1);

                for (int i = 0; i < bh.count; i++) {
                    BadgeSticker entry = bh.stickers[i];
                    float offset = startX - entry.sticker.getPosition().getX();
                    entry.animation.moveTo(entry.sticker.getPosition(), offset, 0f, 0.3f, Easing.sineOut);
                    startX += Styles.Visuals.ThemeColors.BadgeRow.spacing;
                }

                // Add the next badge at the end of the row
                BadgeSticker newEntry = bh.stickers[bh.count];
                newEntry.sticker.getPosition().posX = startX;
                bh.sound.playOnce(newEntry.type.sprite);

                bh.count++;

                // Check if more stickers are pending
                if (bh.count < bh.stickers.length) {
                    // Reset the accumulator for the next delay cycle.
                    acc.reset();
                    acc.add(0.3f);
                } else {
                    // No more stickers pending, so we clear the Maybe to stop.
                    bh.pending = Maybe.empty();
                }
            }
        }

        // Only badges already revealed are animated.
        for (int i = 0; i < bh.count; i++) {
            BadgeSticker entry = bh.stickers[i];
            entry.animation.update(delta);
            entry.sticker.advance(delta);
        }

        this.vehicle.update(delta);
        return current;
    }

    @Override
    public final void render(SpriteDrawer batch, StateHandler owner) {
        this.background.draw(batch);
        this.playerSprite.draw(batch);
        this.emitter.draw(batch);
        this.progressBar.onEvent(batch);
        this.celebration.onEvent(batch);

        this.world.updateAll(batch);
        this.vehicle.applyTransform(batch);

        // Render shooting stars and particles on top of the HUD
        ShootingStarPool ss = this.starPool;
        for (int i = 0; i < ss.activeCount; i++) {
            ShootingStar s = ss.stars[i];
            s.trail.render(batch);
            if (s.motion.isRunning()) {
                s.body.draw(batch);
            }
        }
    }

    @Override
    public final void applyOut(StateHandler owner, float elapsed) {
        float headerTime = MathUtil.inverseLerpRange(elapsed, Styles.Visuals.ThemeColors.starsEnterRange);
        this.vehicle.goldStar.shape.getPosition().lerpForward(this.titleOffset, headerTime, Easing.sineOut);

        float fieldTime = MathUtil.inverseLerpRange(elapsed, Styles.Visuals.ThemeColors.panelEnterRange);
        this.background.getPosition().lerpForward(this.backgroundOffset, fieldTime, Easing.sineOut);

        float streakTime = MathUtil.inverseLerpRange(elapsed, Styles.Visuals.ThemeColors.footerEnterRange);
        this.playerSprite.getPosition().lerpForward(this.foregroundOffset, streakTime, Easing.sineOut);
    }
}
