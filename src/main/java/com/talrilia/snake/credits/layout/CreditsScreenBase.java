package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.motion.actions.Action;
import com.talrilia.dunder2d.screen.Navigation;
import com.talrilia.dunder2d.screen.Screen;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.screen.step.TransitionStep;
import com.talrilia.dunder2d.ui.text.FontCache;
import com.talrilia.dunder2d.ui.time.Timer;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.scene.AudioButtons;
import com.talrilia.snake.ui.common.GameContext;
import com.talrilia.snake.scene.StarPair;

/**
 * Shared base for the menu screens, holding the button group that draw toggles and the star
 * overlay.
 */
public abstract class CreditsScreenBase extends StatefulController<CreditsComponents, GameContext> {

    protected final ButtonGroup buttons;
    protected final StarPair overlay;

    protected CreditsScreenBase(Navigation transition,
                                FontCache fonts, Timer timer,
                                GameContext ctx, ButtonGroup buttons,
                                StarPair overlay) {
        super(transition, fonts, timer, ctx);
        this.buttons = buttons;
        this.overlay = overlay;
    }

    @Override
    public TransitionStep onTransition(TransitionStep transitioning, float state, Screen callback) {
        // The overlay only animates while this screen is the active one.
        if (callback == this) {
            overlay.update(state);
        }
        return transitioning;
    }

    @Override
    public TransitionStep onAction(Action action) {
        // Only LEADERBOARDS is handled here with its own sound and view call. Every other action
        // is handed to AudioButtons.applyAudioState.
        if (action == CreditsAction.LEADERBOARDS) {
            context.textures.play(SoundEvent.button_up);
            context.viewport.showLeaderboards();
        } else {
            AudioButtons.applyAudioState(action, context.textures);
        }
        // This always returns null, including when CreditsScreen falls back here for links that
        // open a URL or a report.
        return null;
    }
}
