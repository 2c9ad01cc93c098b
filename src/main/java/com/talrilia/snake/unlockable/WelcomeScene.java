/*
 * Runs the welcome menu: the base credits screen handles state and input, and this class adds the
 * menu actions, ambient heading animations, the snake preview and the fade effects. Each frame,
 * update advances the jumping headings, the staggered animated group and the snake, and render
 * picks a card outline, sizes the carousel and fader layers to it, then draws the layers in a
 * fixed order. Menu actions log analytics, play sounds and return a chained transition to another
 * screen, or null when the screen stays put. setState must run before render, because render reads
 * the cards array it fills, and applyIn and applyOut drive the fader during transitions.
 */
package com.talrilia.snake.unlockable;

import android.os.Bundle;

import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.graphics.background.GradientBorder;
import com.talrilia.dunder2d.graphics.background.ScaledBorder;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.SceneTransition;
import com.talrilia.snake.scene.SnakeBuilder;
import com.talrilia.snake.scene.SnakeChain;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.credits.layout.ButtonGroup;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.credits.layout.CreditsComponents;
import com.talrilia.snake.credits.layout.CreditsScreenBase;
import com.talrilia.snake.world.select.WorldItems;
import com.talrilia.snake.world.select.WorldSelectScreen;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.theme.style.screen.welcome.HeadingStyle;
import com.talrilia.snake.theme.style.screen.welcome.SnakeStyle;

/**
 * The welcome menu screen.
 */
public final class WelcomeScene extends CreditsScreenBase implements TransitionOut, TransitionIn {

    /**
     * The background animations.
     */
    private final LayeredDrawable ambientAnimations;

    /**
     * The carousel background layer.
     */
    private final ScaledBorder carouselLayer;

    /**
     * Drawn after the world and snake on every frame.
     */
    private final DecorationSet decorations;
    /**
     * Fade layer; it takes the selected card's corners and is drawn only while the overlay is
     * hidden.
     */
    private final GradientBorder fader;

    /**
     * Not final, because rebuildTransition swaps in a new snake built from another visual.
     */
    private SnakeChain snake;

    /**
     * The card outlines; the topmost one is handed to the border layers.
     */
    private Outline[] cards;

    /**
     * All layers and the snake are built elsewhere and handed in; this screen only drives and
     * draws them.
     */
    public WelcomeScene(
            final SelectionTool world,
            final InputDispatcher interact,
            final GameContext context,
            final ButtonGroup buttons,
            final StarPair overlay,
            final ScaledBorder carouselLayer,
            final LayeredDrawable ambientAnimations,
            final SnakeChain snake,
            final DecorationSet decorations,
            final GradientBorder fader) {

        // Starts with an empty state transition; the real component rows arrive later through
        // setState.
        super(StateTransition.EMPTY, world, interact, context, buttons, overlay);

        this.carouselLayer = carouselLayer;
        this.ambientAnimations = ambientAnimations;
        this.snake = snake;
        this.decorations = decorations;
        this.fader = fader;
    }

    @Override
    public void setState(final CreditsComponents rows) {
        super.setState(rows);

        // Six outlines in a fixed order; render breaks height ties toward the earlier entry, so
        // this order decides which card wins a tie.
        cards = new Outline[]{
                rows.content.worldMap.body,
                rows.footer.mapView.body,
                rows.menuButtons.overlay2.body,
                rows.sidebar.layout.body,
                rows.overlayLayer.headingGroup.body,
                rows.header.scene.scene};
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Finishes every pending world animation before refreshing, so the screen opens in a
        // settled state.
        world.finishAll();
        world.refreshAll();
    }

    @Override
    protected TransitionResult update(
            final TransitionResult ctx,
            final float delta,
            final StateHandler next) {

        // The base update runs first; this screen's animation steps follow, and the incoming
        // context is returned unchanged.
        super.update(ctx, delta, next);

        // update the ambient layer
        {
            // Jump sounds play only while this screen is the next state, so they stay silent
            // during transitions away.
            final boolean jumpSounds = next == this;
            final DrawableGroup ambient = ambientAnimations.background;

            for (int i = 0; i < ambient.children.length; i++) {
                final JumpingHeading jumping = ambient.children[i];

                // jump sounds only play while this screen is the active one
                jumping.jumpSoundEnabled = jumpSounds;

                // advance the animator; its value drops back to zero once finished
                jumping.animator.tick(delta);
                if (jumping.animator.scaling.isComplete()) {
                    // A finished animator is forced back to zero so a completed jump rests at the
                    // base position and scale.
                    jumping.animator.actor.current = 0f;
                }

                final float translateY = jumping.animator.actor.current;
                final float dropYDelta = HeadingStyle.dropDistance * translateY;

                jumping.titleGroup.offsetBy(dropYDelta);
                // Scale grows with the jump value: a value of 0.5 gives 1 + 0.2 * 0.5 = 1.1.
                jumping.titleGroup.setFrom(1f + 0.2f * translateY);

                // The heading keeps its base height plus the same drop offset applied to the title
                // group.
                jumping.heading.value = HeadingStyle.baseY + dropYDelta;
            }

            // Checked after the reset above, so once every heading has finished, all of them
            // restart their jump in the same frame.
            boolean completed = true;
            for (int i = 0; i < ambient.children.length; i++) {
                if (!ambient.children[i].animator.scaling.isComplete()) {
                    completed = false;
                    break;
                }
            }

            if (completed) {
                for (int i = 0; i < ambient.children.length; i++) {
                    // Each heading jumps again with its own index, which restarts the ambient
                    // cycle.
                    ambient.children[i].jump(i);
                }
            }
        }

        // update the animated group
        {
            final AnimatedGroup animatedGroup = ambientAnimations.animatedGroup;
            // Elapsed time accumulates without bound; the modulo below wraps it into one cycle.
            animatedGroup.elapsed += delta;

            for (int i = 0; i < animatedGroup.children.length; i++) {
                final float delay = 0.3f;
                final float duration = 1.5f;

                // The period equals the 1.5 second duration, so each child loops every 1.5
                // seconds.
                final float period = duration + 0f * delay;
                // Child i starts 0.3 * i seconds late and stays at zero until then. Example:
                // elapsed 2.0, child 2 gives 2.0 - 0.6 = 1.4, then 1.4 % 1.5 / 1.5 ≈ 0.93 before
                // easing.
                final float clamped = Math.max(0.0f, animatedGroup.elapsed - delay * i);
                final float normalised = (clamped % period) / duration;
                final float eased = animatedGroup.tween.ease(normalised);
                animatedGroup.children[i].content.setFrom(eased);
            }
        }

        // Parts are reset before the update so the snake is rebuilt fresh each frame.
        snake.resetParts();
        snake.update(delta);

        return ctx;
    }

    @Override
    protected TransitionResult onAction(
            final Easing action) {

        // Stays null for rate, Facebook, debug, a locked endless mode and heading taps, so those
        // actions leave the screen in place.
        TransitionResult transition = null;

        if (action == CreditsAction.PLAY_ORIGINAL) {
            ((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_WELCOME_PLAY, (Bundle) null);
            ((GameContext) context).sound.playOnce(SoundEvent.button_up);
            ((GameContext) context).sound.playOnce(SoundEvent.transition_menu_in);

            final WorldSelectScreen worldSelect = state.content;
            final WorldItems items = worldSelect.items;
            // Picks the first world that matches the collected snakes, or the first world when
            // none does; the worlds array must not be empty.
            final World selection;
            {
                World found = null;
                for (int i = 0; i < items.worlds.length; i++) {
                    if (items.context.collectedSnakes.matches(items.worlds[i])) {
                        found = items.worlds[i];
                        break;
                    }
                }
                selection = (found == null) ? items.worlds[0] : found;
            }
            // The world select screen is focused on the chosen world before the transition to it
            // starts.
            worldSelect.focusWorld(selection);

            transition = ChainedTransition.chainInOut(this, state.content);

        } else if (action == CreditsAction.PLAY_ENDLESS) {

            if (((GameContext) context).profile.isModeUnlocked(GameMode.ENDLESS)) {
                ((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_WELCOME_ENDLESS, (Bundle) null);

                final String defaultId = com.talrilia.snake.theme.style.common.snake.SnakeDefaults.id;
                // Checked first so the default snake feature is added only once.
                if (!((GameContext) context).profile.hasFeature(defaultId)) {
                    ((GameContext) context).profile.addFeature(defaultId);
                }

                ((GameContext) context).sound.playOnce(SoundEvent.button_up);
                ((GameContext) context).sound.playOnce(SoundEvent.transition_menu_in);
                transition = ChainedTransition.chainInOut(this, state.menuButtons);

            } else {
                // When endless mode is locked, the overlay is reset to that mode's id and the
                // locked sound plays; no transition is made.
                overlay.reset(GameMode.ENDLESS.modeId);
                ((GameContext) context).sound.playOnce(SoundEvent.locked);
            }

        } else if (action == CreditsAction.SNAKE_MENU) {
            ((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_WELCOME_SNAKE, (Bundle) null);
            ((GameContext) context).sound.playOnce(SoundEvent.button_up);
            ((GameContext) context).sound.playOnce(SoundEvent.transition_scene);
            // Leaves through a scene handle rather than a chained transition.
            transition = TransitionResult.ofHandle(SceneTransition.MENU_TO_SNAKE);

        } else if (action == CreditsAction.RATE_GAME) {
            ((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_WELCOME_RATE, (Bundle) null);
            ((GameContext) context).sound.playOnce(SoundEvent.button_up);
            ((GameContext) context).uiViewport.openUrl("market://details?id=com.example.game");

        } else if (action == CreditsAction.FACEBOOK) {
            ((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_WELCOME_FACEBOOK, (Bundle) null);
            ((GameContext) context).sound.playOnce(SoundEvent.button_up);
            ((GameContext) context).uiViewport.openFacebookPage();

        } else if (action == CreditsAction.CREDITS_MENU) {
            ((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_WELCOME_CREDITS, (Bundle) null);
            ((GameContext) context).sound.playOnce(SoundEvent.button_up);
            ((GameContext) context).sound.playOnce(SoundEvent.transition_menu_in);
            // The sidebar's parent is set to this screen before the transition into it.
            state.sidebar.setParent(this);
            transition = ChainedTransition.chainInOut(this, state.sidebar);

        } else if (action == CreditsAction.DEBUG_MENU) {
            {
                ((GameContext) context).sound.playOnce(SoundEvent.button_up);
            }
        } else if (action instanceof IndexKey) {
            final IndexKey setSnake = (IndexKey) action;

            // simulate a jumping action
            final int highlighted = setSnake.index;

            final DrawableGroup ambient = ambientAnimations.background;

            // A tap is ignored while any heading is still jumping, so a new jump never overlaps a
            // running one.
            boolean isEvaluating = false;
            for (int i = 0; i < ambient.children.length; i++) {
                if (ambient.children[i].animator.scaling.isActive()) {
                    isEvaluating = true;
                    break;
                }
            }

            if (!isEvaluating) {
                // Keeps the larger side. With 5 headings and index 3, 4 > 2, so headings 0 to 3
                // keep listeners; with index 1, 2 > 4 is false, so headings 1 to 4 keep them.
                final boolean keepRightSide = ((highlighted + 1) > (ambient.children.length - highlighted));

                for (int i = 0; i < ambient.children.length; i++) {
                    final int distance = Math.abs(highlighted - i);
                    final boolean keepCurrent = keepRightSide
                            ? i <= highlighted
                            : i >= highlighted;

                    final JumpingHeading child = ambient.children[i];
                    // Delay grows with distance from the tapped heading: with index 3, heading 0
                    // waits 0.2 * 3 = 0.6 seconds, which makes a ripple.
                    child.applyJump(0.2f * distance);
                    // Only headings on the kept side listen for the end of their own animation;
                    // the rest get a null listener.
                    child.animator.scaling.setListener(keepCurrent ? child : null);
                }
            }

        } else {
            // Unhandled actions fall through to the base screen.
            transition = super.onAction(action);
        }

        return transition;
    }

    @Override
    protected TransitionResult onBack() {
        ((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_WELCOME_EXIT, (Bundle) null);
        ((GameContext) context).sound.playOnce(SoundEvent.button_up);
        ((GameContext) context).sound.playOnce(SoundEvent.transition_menu_in);
        // Back leaves toward the header with a chained exit of 0.35 seconds.
        return ChainedTransition.chainOut(this, state.header, 0.35f);
    }

    /**
     * Rebuild the snake from another snake visual.
     *
     * @param visual
     *         The new snake visual.
     */
    public void rebuildTransition(
            final SnakeVisual visual) {

        // The new snake reuses the current snake's world, so update and render use it from the
        // next frame on.
        snake = SnakeBuilder.createSnake(snake.world, visual, SnakeStyle.size, context);
    }

    @Override
    protected void render(final SpriteDrawer batch, final StateHandler previous) {
        // pick the topmost card unless this screen is the active one

        Outline selected = null;
        {
            // When this screen was the previous state, selected stays null and both layers get
            // null corners.
            final boolean updateCarousel = (previous != this);
            if (updateCarousel) {
                int selectedIndex = 0;

                // Requires setState to have run, or cards is null. A strict comparison keeps the
                // lower index on ties.
                for (int i = 1; i < cards.length; i++) {
                    // Compares each card's origin height plus its tween value. Example: 10 + 3 =
                    // 13 beats 12 + 0 = 12, so the first card stays selected.
                    if (cards[i].origin.getY() + cards[i].tween.current > cards[selectedIndex].origin.getY() + cards[selectedIndex].tween.current) {
                        selectedIndex = i;
                    }
                }
                selected = cards[selectedIndex];
            }
        }

        // Both layers share the selected card so they cover the same area.
        carouselLayer.setCorners(selected);
        fader.setCorners(selected);

        // draw the carousel layer and the ambient animations
        {
            // The carousel and the ambient animations are drawn first, beneath the snake, world
            // and decorations.
            carouselLayer.onEvent(batch);
            ambientAnimations.onEvent(batch);
        }

        // the overlay is drawn while this screen or the header is active, else the fader covers the scene
        {
            // Buttons respond only when this screen or the header was the previous state.
            final boolean buttonsEnabled = ((previous == this) || (previous == state.header));
            final boolean overlayVisible = ((previous == this) || (previous == state.header));

            buttons.setEnabled(buttonsEnabled);
            snake.onEvent(batch);
            world.updateAll(batch);
            decorations.onEvent(batch);

            // Overlay and fader are exclusive: exactly one of them is drawn each frame, on top of
            // everything else.
            if (overlayVisible) {
                overlay.applyTransform(batch);
            }

            if (!overlayVisible) {
                fader.onEvent(batch);
            }
        }
    }

    @Override
    public void applyOut(final StateHandler current,
                      final float progress) {

        // Leaving fades in proportion to progress: 0 at the start and 1 at the end.
        fader.interpolate(progress);
    }

    @Override
    public void applyIn(final StateHandler previous,
                              final float progress) {

        // Entering runs the fade in reverse: at progress 0.25 the fader is at 0.75.
        fader.interpolate(1f - progress);
    }
}

// EOF
