/*
 * Controller for the credits screen. CLOSE logs analytics, plays sounds and chains a timed
 * transition back to the screen given to setParent. OPEN_SOURCE_LICENSES chains straight to the
 * licenses screen. The website, privacy and problem-report actions open a link or a support email,
 * then fall through to the base handler. Rendering enables the buttons only while this screen is
 * current, and the transition hooks move the layout along its path, with a shaped curve when
 * leaving for the content, footer or licenses screen.
 */
package com.talrilia.snake.credits.screen;

import android.os.Bundle;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.style.constants.dimens.menu.Metrics;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.credits.layout.ButtonGroup;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.credits.layout.CreditsLayout;
import com.talrilia.snake.credits.layout.CreditsScreenBase;

/**
 * Controller for the credits screen: links to the website, privacy policy,
 * problem reports and the open source licenses.
 */
public final class CreditsScreen extends CreditsScreenBase implements TransitionOut, TransitionIn {

    public final CreditsLayout layout;
    private final Decoration[] decorations;

    public CreditsScreen(SelectionTool fonts, InputDispatcher timer, GameContext ctx,
                         ButtonGroup buttons, StarPair overlay,
                         CreditsLayout layout, Decoration[] decorations) {
        // The transition is null until setParent runs. CLOSE reads transition.enter, so a
        // target must be set before the screen can close.
        super(null, fonts, timer, ctx, buttons, overlay);
        this.layout = layout;
        this.decorations = decorations;
    }

    @Override
    protected final TransitionResult onBack() {
        // The back press behaves exactly like the close button.
        return onAction(CreditsAction.CLOSE);
    }

    @Override
    public final TransitionResult onAction(Easing action) {
        TransitionResult step;
        // CLOSE returns its chained transition directly and never reaches the base handler.
        if (action == CreditsAction.CLOSE) {
            context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_CLOSE, (Bundle) null);
            context.sound.playOnce(SoundEvent.button_up);
            context.sound.playOnce(SoundEvent.transition_menu_out);
            // The return target must implement TransitionOut, or this cast throws
            // ClassCastException.
            step = ChainedTransition.chainInOutTimed(this, (TransitionOut) transition.enter, 0.35F);
        } else {
            if (action == CreditsAction.REPORT_PROBLEM) {
                context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_BUGREPORT, (Bundle) null);
                context.sound.playOnce(SoundEvent.button_up);
                context.uiViewport.emailSupport();
            } else if (action == CreditsAction.TALRILIA_WEBSITE) {
                context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_WEBSITE, (Bundle) null);
                context.sound.playOnce(SoundEvent.button_up);
                context.uiViewport.openUrl("http://www.studio.example");
            } else {
                if (action == CreditsAction.OPEN_SOURCE_LICENSES) {
                    context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_LICENSES, (Bundle) null);
                    context.sound.playOnce(SoundEvent.button_up);
                    context.sound.playOnce(SoundEvent.transition_menu_out);
                    // This returns early, so the base handler is skipped; unlike CLOSE, this chain
                    // is given no explicit duration.
                    return ChainedTransition.chainInOut(this, state.overlayLayer);
                }
                if (action == CreditsAction.PRIVACY_POLICY) {
                    context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_PRIVACY, (Bundle) null);
                    context.sound.playOnce(SoundEvent.button_up);
                    context.uiViewport.openUrl("http://www.studio.example/privacy/");
                }
            }
            // Every action except CLOSE and OPEN_SOURCE_LICENSES reaches this call, including the
            // ones handled above. So REPORT_PROBLEM, the website action and PRIVACY_POLICY also
            // get the base audio-state handling and its null result.
            step = super.onAction(action);
        }
        return step;
    }

    @Override
    protected final void render(SpriteDrawer drawer, StateHandler current) {
        int i = 0;
        layout.draw(drawer);
        boolean isCurrent;
        if (current == this) {
            isCurrent = true;
        } else {
            isCurrent = false;
        }
        // Buttons are toggled on every frame, so they stay inactive whenever another screen is
        // current, for example while this screen is only being drawn during a transition.
        buttons.setEnabled(isCurrent);
        world.updateAll(drawer);
        // The overlay transform is applied only while this screen is current, after the world
        // update and before the decorations are drawn.
        if (isCurrent) {
            overlay.applyTransform(drawer);
        }
        for (; i < decorations.length; i++) {
            decorations[i].render(drawer);
        }
    }

    @Override
    public final void applyOut(StateHandler from, float t) {
        // This moves the panel forward along its path through fadeIn, with t passed through
        // unshaped.
        layout.fadeIn(t);
    }

    @Override
    public final void applyIn(StateHandler to, float t) {
        // Leaving towards these screens follows the shaped transition curve.
        float shaped = to == state.content || to == state.footer || to == state.overlayLayer
                ? Metrics.transitionCurve.ease(t) : t;
        // Toward any other screen, such as the background scene, t is used unchanged.
        layout.fadeOut(shaped);
    }

    public final void setParent(StateHandler target) {
        // Each call replaces the transition; the target's enter side is what CLOSE later casts to
        // TransitionOut.
        transition = StateTransition.enterAndExit(target);
    }
}
