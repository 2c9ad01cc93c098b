/*
 * Runs the game-over card: it decides which buttons are visible, arranges them on a card sized to
 * fit, and counts up, stores and submits the run's score. finishRun primes the flags and score
 * state for a finished run, reset starts the score count-up once, update advances it each frame,
 * and render draws the card, score panel and buttons. refreshButtons derives visibility from the
 * skipped and magnetsUsed flags, the magnet stock, owned features and rewarded-video readiness,
 * and onAction and onResult call it again whenever one of those inputs changes. The optional
 * ScoreTracker carries the score display state these methods share.
 */
package com.talrilia.snake.gameover;

import com.talrilia.dunder2d.ads.service.AdResult;
import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.billing.PendingPurchase;
import com.talrilia.dunder2d.tween.TweenFloat;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.game.levels.ChainLevel;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.progress.PurchaseType;
import com.talrilia.snake.progress.SnakeEntry;
import com.talrilia.snake.progress.SnakeProgress;
import com.talrilia.snake.progress.StatKey;
import com.talrilia.snake.progress.PurchaseSet;
import com.talrilia.snake.levelend.LevelEndLayout;
import com.talrilia.snake.levelend.LevelEndScreen;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.factory.ShapeMode;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.theme.Styles;
import com.talrilia.snake.theme.Unlockable;

public final class GameOverScreen extends LevelEndScreen {

    /**
     * Card outlines keyed by row count; the current one is drawn in render and serves as the
     * origin for every button position.
     */
    public final Selector<ButtonRows, Outline> layout2;

    private final ActionController continueButton;
    private final ActionController magnetsButton;
    private final ActionController magnetsVideoButton;
    private final ActionController skipButton;
    private final ActionController rewardedButton;
    private final ActionController menuButton;
    private final ActionController successButton;
    /**
     * All seven buttons; the order matters because optionalButtons is copied from index 2 onward.
     */
    private final ActionController[] buttons;
    /**
     * Holds magnets, magnets video, rewarded, skip and menu, in that order, which is also their
     * fill order in the two-column grid.
     */
    private final ActionController[] optionalButtons;
    private final ShapeMode scoreView;

    /**
     * Set once a skip-level video completes; it hides every button except successButton.
     */
    private boolean skipped;
    /**
     * Set when magnets are taken this run by gift, video or purchase, hiding the magnet video,
     * rewarded and menu buttons.
     */
    boolean magnetsUsed;

    /**
     * Absent when no score panel is shown; every score step is then skipped.
     */
    private Maybe<ScoreTracker> pendingScore;

    public GameOverScreen(
            StateTransition transition, SelectionTool tool, InputDispatcher dispatcher,
            Level levelProvider, GameContext context,

            Selector<ButtonRows, Outline> buttonLayout,
            Vec2Pair gameOverText,
            ActionController magnetsButton,
            ActionController magnetsVideoButton,
            ActionController skipButton,
            LevelEndLayout levelEndLayout,
            ActionController continueButton,
            ActionController rewardedButton,
            ActionController menuButton,
            ActionController successButton,
            ShapeMode scoreView,
            Maybe<ScoreTracker> scoreTracker)
    {
        super(transition, tool, dispatcher, levelProvider, context, gameOverText, levelEndLayout);

        this.layout2 = buttonLayout;

        this.continueButton = continueButton;
        this.magnetsButton = magnetsButton;
        this.magnetsVideoButton = magnetsVideoButton;
        this.skipButton = skipButton;
        this.rewardedButton = rewardedButton;
        this.menuButton = menuButton;
        this.successButton = successButton;

        // continueButton and successButton come first so the copy below leaves them out; they
        // share the top row and are never visible together, since one needs skipped and the other
        // its opposite.
        buttons = new ActionController[]{
                continueButton,
                successButton,
                magnetsButton,
                magnetsVideoButton,
                rewardedButton,
                skipButton,
                menuButton
        };

        // every button except the two top-row ones
        optionalButtons = new ActionController[buttons.length - 2];
        System.arraycopy(buttons, 2, optionalButtons, 0, optionalButtons.length);

        this.scoreView = scoreView;
        this.pendingScore = scoreTracker;
    }

    /**
     * Clears the run flags before refreshButtons so the new run's buttons are not hidden by the
     * last run's skip or magnet use.
     */
    public final void finishRun(boolean combo, int score) {
        skipped = false;
        magnetsUsed = false;

        setMagnetsVisible(combo);
        refreshButtons();

        if (pendingScore.isPresent()) {
            ScoreTracker scoreTracker = pendingScore.value;

            // Read before the entry below is stored, so bestScore is the previous record that
            // update compares against to detect a new one.
            scoreTracker.bestScore = scoreTracker.context.profile.getSnakeLevel(scoreTracker.saveData.getState());
            scoreTracker.currentScore = score;

            // The display starts at zero; reset animates it up to currentScore.
            scoreTracker.scoreCounter.value     = 0;
            scoreTracker.bestCounter.number = scoreTracker.bestScore;
            scoreTracker.updateScoreLabels();
            // Hidden here and shown by update only when the run sets a new record.
            scoreTracker.actor.visible = false;

              final ProgressManager   services   =                       scoreTracker.context.profile;
              final LevelId           levelId    =                  scoreTracker.saveData.getState();
              final int               newScore   =                  scoreTracker.currentScore;
              final SnakeProgress     progress   =                  services.snakeProgress;
              final SnakeEntry        entry      =                  new SnakeEntry(levelId, newScore);
              final LevelId           key        =                  entry.snake;
            // keep only the highest score per level
            if (progress.entries.containsKey(key)) {
                final SnakeEntry previous = progress.entries.get(key);
                if (entry.level > previous.level) {
                    previous.level = entry.level;
                    progress.store.updateSnakeEntry(entry);
                }
            }
            else {
                progress.entries.put(key, entry);
                progress.store.addSnakeEntry(entry);
            }

            // Submits the better of the old record and this run, so a best of 20 and a run of 7
            // submits 20; a zero result is not submitted.
            final int high = Math.max(scoreTracker.bestScore, scoreTracker.currentScore);
            if (high > 0) {
                // The level session must be a ChainLevel, otherwise the cast throws
                // ClassCastException.
                scoreTracker.context.uiViewport.submitScore(((ChainLevel) scoreTracker.saveData.session).level.name, high);
            }
            // Clearing finished lets the next reset start the count-up for this run.
            scoreTracker.animating = false;
            scoreTracker.finished = false;
        }
    }

    /**
     * Gives the two magnet buttons one lock state and the menu button the opposite, based on
     * combo; the reset calls come first so each button starts from its base state.
     */
    public final void setMagnetsVisible(boolean combo) {
        magnetsButton.reset();
        magnetsVideoButton.reset();
        menuButton.reset();
        magnetsButton.setLocked(combo);
        magnetsVideoButton.setLocked(combo);
        menuButton.setLocked( ! combo);
    }

    /**
     * Only successButton stays visible after a skip, because every other visibility test requires
     * that skipped is false.
     */
    public final void refreshButtons() {
        world.setPointer(continueButton,       ! skipped);
        // The free magnets button and the video one split on whether the super-magnets feature is
        // owned, so at most one of them shows, and neither shows while magnets are in stock.
        world.setPointer(magnetsButton,        ! skipped && ! context.magnets.hasAny() && ! context.profile.hasFeature(Styles.Content.Texts.superMagnets.value));
        world.setPointer(magnetsVideoButton,   ! skipped && ! magnetsUsed && ! context.magnets.hasAny() && context.profile.hasFeature(Styles.Content.Texts.superMagnets.value) && context.adStatus.isReady(AdType.REWARDED_VIDEO));
        world.setPointer(skipButton,           ! skipped && ! context.magnets.hasAny());
        // The rewarded button also needs the level provider ready and blocked, and the next level
        // not yet unlocked in the profile.
        world.setPointer(rewardedButton,       levelProvider.isReady() && ! skipped && ! magnetsUsed && context.adStatus.isReady(AdType.REWARDED_VIDEO) && levelProvider.isBlocked() && ! context.profile.isUnlocked(levelProvider.getNextState()));
        world.setPointer(successButton,        skipped);
        world.setPointer(menuButton,           ! skipped && ! magnetsUsed && ! context.profile.hasNoAds());

        // One top row plus one row per pair of optional buttons: 3 visible gives (3+1)/2+1 = 3
        // rows, 0 gives 1, 1 or 2 give 2. Because the magnet buttons exclude each other, at most
        // four optional buttons show, so the count stays within 1 to 3.
        final int rowCount = (countVisibleButtons() + 1) / 2 + 1;
        layout2.select(ButtonRows.fromRowCount(rowCount));

        // set base vectors
        for (int i = 0; i < buttons.length; i++) {
            ((RelVector) buttons[i].body).base = layout2.getCurrent().origin;
        }

        // set positions
          float topY = layout2.getCurrent().tween.current + Styles.Visuals.CardStyle.buttonTop;
        // Button bodies are RelVectors based on the selected card's origin, so this positioning
        // must follow the select and base loop above.
        continueButton.body.posY = topY;
        successButton.body.posY = topY;

        // The optional grid starts one gap below the top row.
        topY += Styles.Visuals.CardStyle.buttonGrid.topGap;
          // Sized after all setPointer calls so it matches the number of buttons the loop below
          // collects.
          final ActionController[] freeButtons = new ActionController[countVisibleButtons()];

        for (int i = 0, j = 0; i < optionalButtons.length; i++) {
            if (world.hasPointer(optionalButtons[i])) {
                freeButtons[j++] = optionalButtons[i];
            }
        }

        // Pairs sit at plus and minus half the column spacing, with each full pair moving down one
        // rowSpacing, and an odd last button is centered; with 3 visible, two share the first row
        // and the third sits at x 0 one row lower.
        for (int i = 0; i < freeButtons.length; i += 2) {
            if (i + 1 < freeButtons.length) {
                final float headX = Styles.Visuals.CardStyle.buttonGrid.columnSpacing / 2f;
                freeButtons[i].body.setPosition(-headX, topY);
                freeButtons[i + 1].body.setPosition(headX, topY);
                topY += Styles.Visuals.CardStyle.buttonGrid.rowSpacing;
            }
            else {
                freeButtons[i].body.setPosition(0, topY);
                break;
            }
        }
        // Re-applies visibility and positions to the world, then refreshes the heading layout.
        world.refreshAll();
        layout.refresh();
    }

    /**
     * Counts only optional buttons, so the top-row button never adds to the row math.
     */
    private int countVisibleButtons() {
          int total = 0;
        for (int i = 0; i < optionalButtons.length; i++) {
            if (world.hasPointer(optionalButtons[i])) {
                total++;
            }
        }
        return total;
    }

    /**
     * Back is handled as the menu action, so it is logged as a menu navigation.
     */
    @Override protected final TransitionResult onBack()                         { return onAction(SceneAction.MAIN_MENU); }
    /**
     * Compares the action by identity. Actions handled here return null, which keeps this screen,
     * except the two video actions, which hand over to the ad navigator; navigation actions are
     * logged and then passed to the parent, and unmatched actions go to the parent unlogged.
     */
    @Override public final TransitionResult onAction(com.talrilia.dunder2d.geometry.easing.Easing tween) {
        AnalyticsEvent analyticsEvent = null;

        if (tween == SceneAction.SAVE_RECORDING) {
            context.sound.playOnce(SoundEvent.button_up);
        }
        else if (tween == SceneAction.SUPER_MAGNETS_FREE) {
            // Granting the feature means the video magnets button is offered instead of the free
            // one on later runs.
            magnetsUsed = true;
            context.analytics.logEntityEvent(AnalyticsEvent.GIFT_MAGNETS, levelProvider.getState());
            context.profile.addFeature(Styles.Content.Texts.superMagnets.value);
            context.magnets.add(Styles.Visuals.ProgressStyle.MagnetSources.free.id);
            refreshButtons();
            context.sound.playOnce(SoundEvent.reward);
        }
        else if (tween == SceneAction.SUPER_MAGNETS_VIDEO) {
            // magnetsUsed is set when the video opens, before its result arrives in onResult.
            magnetsUsed = true;
            context.analytics.logEntityEvent(AnalyticsEvent.REWARDED_MAGNETS_OPEN, levelProvider.getState());
            context.sound.playOnce(SoundEvent.button_up);
            state.navigator.show(state.scene, this, AdType.REWARDED_VIDEO, Styles.Content.Ads.Placements.magnets.id, buildVideoTransition());
            // Chains into the navigator over 0.7 seconds; buildVideoTransition is the matching
            // transition back.
            return ChainedTransition.chainIn(this, state.navigator, 0.7F);
        }
        else if (tween == SceneAction.SUPER_MAGNETS_PAID) {
            context.analytics.logEntityEvent(AnalyticsEvent.PURCHASE_MAGNETS_OPEN, levelProvider.getState());
            // The callback runs only when the purchase succeeds, so magnetsUsed and the magnet
            // grant stay unchanged if it fails.
            final PendingPurchase purchase = new PendingPurchase(Unlockable.SUPER_MAGNETS, new Runnable() { @Override public final void run() {
                magnetsUsed = true;
                context.magnets.add(Styles.Visuals.ProgressStyle.MagnetSources.purchase.id);
                refreshButtons();
                context.sound.playOnce(SoundEvent.reward);
                context.analytics.logEntityEvent(AnalyticsEvent.PURCHASE_MAGNETS_SUCCESS, levelProvider.getState());
            }});
            context.levels.purchase(purchase);
        }
        else if (tween == SceneAction.SKIP_LEVEL) {
            context.analytics.logEntityEvent(AnalyticsEvent.REWARDED_SKIP_OPEN, levelProvider.getState());
            context.sound.playOnce(SoundEvent.button_up);
            state.navigator.show(state.scene, this, AdType.REWARDED_VIDEO, Styles.Content.Ads.Placements.skipLevel.id, buildVideoTransition());
            return ChainedTransition.chainIn(this, state.navigator, 0.7F);
        }
        else if (tween == SceneAction.NO_ADS) {
            context.analytics.logEntityEvent(AnalyticsEvent.PURCHASE_NO_ADS_OPEN, levelProvider.getState());
            // Only refreshes and logs; refreshButtons rereads the no-ads status to hide the menu
            // button.
            final PendingPurchase purchase = new PendingPurchase(Unlockable.NO_ADS, new Runnable() { @Override public final void run() {
                refreshButtons();
                context.sound.playOnce(SoundEvent.reward);
                context.analytics.logEntityEvent(AnalyticsEvent.PURCHASE_NO_ADS_SUCCESS, levelProvider.getState());
            }});
            context.levels.purchase(purchase);
        }
        else if (tween == SceneAction.CUSTOM_LEVEL_LEADERBOARD) {
            // The level session must be a ChainLevel here as well.
            context.uiViewport.unlockAchievement(((ChainLevel) levelProvider.session).level.name);
            return null;
        }
        else {
            if      (tween == SceneAction.RETRY)          { analyticsEvent = AnalyticsEvent.NAV_GAMEOVER_RETRY; }
            else if (tween == SceneAction.MAIN_MENU)      { analyticsEvent = AnalyticsEvent.NAV_GAMEOVER_MENU; }
            else if (tween == SceneAction.PREV_LEVEL)     { analyticsEvent = AnalyticsEvent.NAV_GAMEOVER_PREVIOUS; }
            else if (tween == SceneAction.NEXT_LEVEL)     { analyticsEvent = AnalyticsEvent.NAV_GAMEOVER_NEXT; }
            if (analyticsEvent != null) {
                context.analytics.logEntityEvent(analyticsEvent, levelProvider.getState());
            }
            return super.onAction(tween);
        }
        return null;
    }

    /**
     * Given to the navigator with each video so it can chain back from the ad to this screen over
     * 0.7 seconds.
     */
    private TransitionResult buildVideoTransition() {
        return ChainedTransition.chainOut(state.navigator, this, 0.7F);
    }
    /**
     * Runs the count-up after the parent update. When the animation completes, the labels take
     * their final values, and a score above the previous best plays the badge sound and starts a
     * damped wiggle on the record actor. While it runs, the best label follows the counter once
     * the counter passes it: with a best of 10, a counter at 11 shows 11 in both.
     */
    @Override protected final TransitionResult update(TransitionResult tween, float time, StateHandler screen) {
        final TransitionResult active = super.update(tween, time, screen);
        if (pendingScore.isPresent()) {
              final ScoreTracker scoreTracker = pendingScore.value;
            if (scoreTracker.animating) {
                scoreTracker.animation.tick(time);
                if (scoreTracker.animation.scaling.isComplete()) {
                    scoreTracker.scoreCounter.value = scoreTracker.currentScore;
                    scoreTracker.bestCounter.number = Math.max(scoreTracker.currentScore, scoreTracker.bestScore);
                    scoreTracker.updateScoreLabels();

                      final boolean record = scoreTracker.currentScore > scoreTracker.bestScore;
                    scoreTracker.context.sound.stopLooping(SoundEvent.score_loop);
                    scoreTracker.context.sound.playOnce(record ? SoundEvent.badge_default : SoundEvent.score_done);
                    if (record) {
                          final ScalingTask recordWiggle = new ScalingTask(new FloatTween(1), new CallbackScaling());
                        recordWiggle.start(EasingTables.wiggleDamped.curve, 0, 1);
                        scoreTracker.actor.colorSource = new TweenFloat(scoreTracker.actor, recordWiggle, false);
                        scoreTracker.actor.visible = true;
                    }
                    scoreTracker.animating = false;
                }
                else {
                      final int score = Math.round(scoreTracker.animation.actor.current);
                    scoreTracker.scoreCounter.value = score;

                    if (score > scoreTracker.bestCounter.number) {
                        scoreTracker.bestCounter.number = score;
                        scoreTracker.updateScoreLabels();
                    }
                }
            }
            // Advanced every frame, even when idle, so the record wiggle keeps playing after the
            // count ends.
            scoreTracker.actor.advance(time);
        }
        return active;
    }

    /**
     * Calls equals on label, so label must not be null. Other statuses are ignored when they are
     * not completions of the two known placements.
     */
    @Override public final void onResult(AdType adType, String label, int status) {
        if (label.equals(Styles.Content.Ads.Placements.magnets.id) && status == AdResult.COMPLETED) {
            context.analytics.logEntityEvent(AnalyticsEvent.REWARDED_MAGNETS_SUCCESS, levelProvider.getState());
            context.adTimers.extendWait(AdType.INTERSTITIAL);
            // Each completed reward extends the interstitial wait and queues the reward sound
            // through activeEffect.
            activeEffect = SoundEvent.reward;
            context.magnets.add(Styles.Visuals.ProgressStyle.MagnetSources.video.id);
            refreshButtons();
        }
        else if (label.equals(Styles.Content.Ads.Placements.skipLevel.id) && status == AdResult.COMPLETED) {
            context.analytics.logEntityEvent(AnalyticsEvent.REWARDED_SKIP_SUCCESS, levelProvider.getState());
            context.adTimers.extendWait(AdType.INTERSTITIAL);
            // A completed skip unlocks the next level by storing a LEVEL purchase key for it, both
            // in memory and in the store; refreshButtons then shows only successButton.
            skipped = true;
            activeEffect = SoundEvent.reward;
            final ProgressManager profile = context.profile;
            final StatKey key = new StatKey(PurchaseType.LEVEL, levelProvider.getNextState().getId().toString());
            final PurchaseSet unlocked = profile.purchases.progress;
            unlocked.keys.add(key);
            unlocked.store.addPurchase(key);
            refreshButtons();
        }
        else if (status == AdResult.CANCELLED) {
            refreshButtons();
        }
    }

    @Override
    public final void applyOut(StateHandler screen, float time) {
          // The card and score panel slide out on the card fade time, while the heading uses its
          // own, separate fade time.
          final float amount = MathUtil.inverseLerpRange(time, Styles.Visuals.CardStyle.cardFadeTime);
        layout2.getCurrent().getPosition().lerpForward(scene, amount, Easing.sineOut);

          final float headingAmount = MathUtil.inverseLerpRange(time, Styles.Visuals.CardStyle.headingFadeTime);
        layout.animate(headingAmount);

        if (pendingScore.isPresent()) {
            final ScoreTracker tracker = pendingScore.value;
            tracker.game.getPosition().lerpForward(tracker.scoreboard, amount, Easing.sineOut);
        }
    }
    /**
     * The finished guard starts the count-up at most once per finishRun. A score of 0 starts no
     * animation and no loop sound, so the counter stays at 0.
     */
    @Override public final void reset() {
        super.reset();

        if (pendingScore.isPresent()) {
            final ScoreTracker scoreTracker = pendingScore.value;

            if (scoreTracker.finished) return;

            if (scoreTracker.currentScore > 0) {
                // Sets the tween target to the score and resets the current value to 0, so the
                // sine-out runs from 0 up to currentScore.
                scoreTracker.animation.update(scoreTracker.currentScore);
                scoreTracker.animation.actor.current = 0;
                scoreTracker.animation.start(Interpolation.sineOutFrom, 0, 1);
                scoreTracker.context.sound.playLooping(SoundEvent.score_loop);
                scoreTracker.animating = true;
            }
            scoreTracker.finished = true;
        }
    }
    /**
     * Draw order: parent content, then the score panel, the card and finally the buttons.
     */
    @Override protected final void render(SpriteDrawer drawer, StateHandler screen) {
        super.render(drawer, screen);
        if (pendingScore.isPresent()) {
            pendingScore.value.onEvent(drawer);
        }
        layout2.getCurrent().draw(drawer);
        world.updateAll(drawer);
    }
}
