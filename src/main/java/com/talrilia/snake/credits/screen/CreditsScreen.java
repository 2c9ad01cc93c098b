package com.talrilia.snake.credits.screen;

import android.os.Bundle;

import com.talrilia.dunder2d.element.Renderable;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.motion.actions.Action;
import com.talrilia.dunder2d.screen.Navigation;
import com.talrilia.dunder2d.screen.Screen;
import com.talrilia.dunder2d.screen.step.EnterAnimated;
import com.talrilia.dunder2d.screen.step.ExitAnimated;
import com.talrilia.dunder2d.screen.step.TransitionStep;
import com.talrilia.dunder2d.screen.step.Transitions;
import com.talrilia.dunder2d.ui.text.FontCache;
import com.talrilia.dunder2d.ui.time.Timer;
import com.talrilia.dunder2d.util.math.Curves;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.style.constants.dimens.menu.Metrics;
import com.talrilia.snake.ui.common.GameContext;
import com.talrilia.snake.scene.StarPair;
import com.talrilia.snake.credits.layout.ButtonGroup;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.credits.layout.CreditsLayout;
import com.talrilia.snake.credits.layout.CreditsScreenBase;

/**
 * Controller for the credits screen: links to the website, privacy policy,
 * problem reports and the open source licenses.
 */
public final class CreditsScreen extends CreditsScreenBase implements EnterAnimated, ExitAnimated {

    public final CreditsLayout layout;
    private final Renderable[] decorations;

    public CreditsScreen(FontCache fonts, Timer timer, GameContext ctx,
                         ButtonGroup buttons, StarPair overlay,
                         CreditsLayout layout, Renderable[] decorations) {
        // Navigation is null until setReturnTarget runs. CLOSE reads navigation.target, so a
        // target must be set before the screen can close.
        super(null, fonts, timer, ctx, buttons, overlay);
        this.layout = layout;
        this.decorations = decorations;
    }

    @Override
    protected final TransitionStep onBack() {
        // Back behaves exactly like the close button, including analytics and both sounds.
        return onAction(CreditsAction.CLOSE);
    }

    @Override
    public final TransitionStep onAction(Action action) {
        TransitionStep step;
        if (action == CreditsAction.CLOSE) {
            context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_CLOSE, (Bundle) null);
            context.textures.play(SoundEvent.button_up);
            context.textures.play(SoundEvent.transition_menu_out);
            // The return target must implement EnterAnimated, or this cast throws
            // ClassCastException.
            step = Transitions.between(this, (EnterAnimated) navigation.target, 0.35F);
        } else {
            if (action == CreditsAction.REPORT_PROBLEM) {
                context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_BUGREPORT, (Bundle) null);
                context.textures.play(SoundEvent.button_up);
                context.viewport.reportProblem();
            } else if (action == CreditsAction.TALRILIA_WEBSITE) {
                context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_WEBSITE, (Bundle) null);
                context.textures.play(SoundEvent.button_up);
                context.viewport.openUrl("http://www.studio.example");
            } else {
                // Only the licenses link returns early with its own transition; the other links
                // fall through to the base handler below.
                if (action == CreditsAction.OPEN_SOURCE_LICENSES) {
                    context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_LICENSES, (Bundle) null);
                    context.textures.play(SoundEvent.button_up);
                    context.textures.play(SoundEvent.transition_menu_out);
                    return Transitions.between(this, components.overlayLayer);
                }
                if (action == CreditsAction.PRIVACY_POLICY) {
                    context.analytics.logEvent(AnalyticsEvent.NAV_CREDITS_PRIVACY, (Bundle) null);
                    context.textures.play(SoundEvent.button_up);
                    context.viewport.openUrl("http://www.studio.example/privacy/");
                }
            }
            // Report, website and privacy actions also reach the base handler. It passes them to
            // AudioButtons and returns null, so step is null.
            step = super.onAction(action);
        }
        return step;
    }

    @Override
    protected final void draw(SpriteDrawer drawer, Screen current) {
        int i = 0;
        layout.draw(drawer);
        boolean isCurrent;
        if (current == this) {
            isCurrent = true;
        } else {
            isCurrent = false;
        }
        // Buttons are enabled only while this screen is current, so they take no input during
        // transitions or under another screen.
        buttons.setEnabled(isCurrent);
        backdrop.draw(drawer);
        // The star overlay is drawn only while this screen is current.
        if (isCurrent) {
            overlay.draw(drawer);
        }
        // Decorations are drawn last, over the layout, backdrop and overlay.
        for (; i < decorations.length; i++) {
            decorations[i].render(drawer);
        }
    }

    @Override
    public final void animateIn(Screen from, float t) {
        layout.fadeIn(t);
    }

    @Override
    public final void animateOut(Screen to, float t) {
        // Leaving towards these screens follows the shaped transition curve.
        float shaped = to == components.content || to == components.footer || to == components.overlayLayer
                ? Curves.shape(t, Metrics.transitionCurve) : t;
        layout.fadeOut(shaped);
    }

    public final void setReturnTarget(Screen target) {
        // This replaces any earlier target, and it must run before CLOSE is handled.
        navigation = Navigation.to(target);
    }
}
