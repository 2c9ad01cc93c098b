/*
 * Runs the endless-mode level-select screen, built on the credits screen base. On entry it checks
 * whether every endless level is unlocked and shows or hides the unlock-all button and pointer to
 * match. It routes actions to three outcomes: closing back to the previous screen, starting an
 * unlock-all purchase, or opening a clicked level. It also drives the overlay2 fade during
 * transitions and draws the screen's layers each frame.
 */
package com.talrilia.snake.levelselect;

import com.talrilia.dunder2d.billing.PendingPurchase;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.game.levels.ChainLevel;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.theme.Unlockable;
import com.talrilia.snake.credits.layout.ButtonGroup;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.credits.layout.CreditsComponents;
import com.talrilia.snake.credits.layout.CreditsLayout;
import com.talrilia.snake.credits.layout.CreditsScreenBase;
import com.talrilia.snake.scene.FeatureHolder;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.StarPair;

public final class LevelSelectScene extends CreditsScreenBase implements TransitionOut, TransitionIn {
    /**
     * Faded by applyOut and applyIn and drawn first in render, beneath all other layers.
     */
    public final CreditsLayout overlay2;

    private final StringLabel background;
    private final ActionController lockIcon;
    private final Decoration unlockButton;

    public LevelSelectScene(StateTransition transition, SelectionTool tool, InputDispatcher dispatcher,
                             GameContext context, ButtonGroup buttons, StarPair starPair,
                             CreditsLayout overlay2, StringLabel background,
                             ActionController lockIcon, Decoration unlockButton) {
        super(transition, tool, dispatcher, context, buttons, starPair);
        this.overlay2 = overlay2;
        this.background = background;
        this.lockIcon = lockIcon;
        this.unlockButton = unlockButton;
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        // Unlock state is refreshed before the world refreshes, so the pointer and button change
        // in the same pass in which the cells re-run their reset.
        refreshUnlockAll();
        world.refreshAll();
    }

    /**
     * Stops at the first locked level. With no endless levels the flag stays true, which turns the
     * pointer off and hides the button.
     */
    private void refreshUnlockAll() {
        ProgressManager progress = ((GameContext) context).profile;
        ChainLevel[] levels = progress.worlds.levelsFor(GameMode.ENDLESS);
        boolean areAllUnlocked = true;
        for (ChainLevel level : levels) {
            if (!progress.isUnlocked(level)) {
                areAllUnlocked = false;
                break;
            }
        }
        world.setPointer(lockIcon, !areAllUnlocked);
        unlockButton.visible = !areAllUnlocked;
    }

    @Override
    protected final TransitionResult onBack() {
        return onAction(CreditsAction.CLOSE);
    }

    @Override
    protected final TransitionResult onAction(Easing action) {
        TransitionResult result;
        if (action == CreditsAction.CLOSE) {
            ((GameContext) context).sound.playOnce(SoundEvent.transition_menu_out);
            result = ChainedTransition.chainIn(this, ((CreditsComponents) state).background, 0.35f);
        } else {
            if (action == CreditsAction.UNLOCK_ALL_ENDLESS_LEVELS) {
                // The callback runs after the purchase. It refreshes the unlock button and the
                // cells, then calls finishAll on the world's actions and plays the button and
                // purchase sounds.
                PendingPurchase pendingPurchase = new PendingPurchase(Unlockable.ALL_ENDLESS_LEVELS, new Runnable() {
                    @Override
                    public final void run() {
                        refreshUnlockAll();
                        world.refreshAll();
                        world.finishAll();
                        ((GameContext) context).sound.playOnce(SoundEvent.button_up);
                        ((GameContext) context).sound.playOnce(SoundEvent.purchase_made);
                    }
                });
                ((GameContext) context).levels.purchase(pendingPurchase);
            } else if (action instanceof LevelClickEvent) {
                ChainLevel level = ((LevelClickEvent) action).level;
                if (((GameContext) context).profile.isUnlocked(level)) {
                    ((GameContext) context).sound.playOnce(SoundEvent.button_up);
                    ((GameContext) context).sound.playOnce(SoundEvent.transition_scene);
                    // Returning here skips super.onAction, so an unlocked click goes straight to
                    // the level's FeatureHolder.
                    return TransitionResult.ofHandle(new FeatureHolder(level));
                }
                ((GameContext) context).sound.playOnce(SoundEvent.locked);
                // A locked level only plays a sound and resets the overlay with the level's
                // rarity, then falls through to super.
                overlay.reset(level.level.rarity);
            }
            result = super.onAction(action);
        }
        return result;
    }

    @Override
    public final void applyOut(StateHandler handler, float progress) {
        // The transition progress is passed straight through to overlay2.
        overlay2.fadeIn(progress);
    }

    @Override
    public final void applyIn(StateHandler handler, float progress) {
        overlay2.fadeOut(progress);
    }

    @Override
    protected final void render(SpriteDrawer renderer, StateHandler handler) {
        // Draw order sets the layering. overlay2, the background label and the unlock button go
        // beneath the world's cells, and the overlay transform comes last. Buttons are re-enabled
        // on every frame.
        overlay2.draw(renderer);
        background.draw(renderer);
        unlockButton.render(renderer);
        buttons.setEnabled(true);
        world.updateAll(renderer);
        overlay.applyTransform(renderer);
    }
}
