/*
 * Credits sub-screen that draws the license heading and labels and reacts to the buttons built by
 * LicenseFactory. Back presses and button results both go through onAction. CLOSE logs an event,
 * plays sounds and returns a timed chained transition to the entering screen. License results log
 * an event and open a viewport before falling through to the base class. applyIn and applyOut
 * drive the heading's fade while transitions run.
 */
package com.talrilia.snake.licenses;

import android.os.Bundle;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.licensing.LicenseInfo;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.snake.analytics.Analytics;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.config.menu.layout.MenuTimings;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.credits.layout.ButtonGroup;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.credits.layout.CreditsLayout;
import com.talrilia.snake.credits.layout.CreditsScreenBase;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.StarPair;

public final class LicensesScreen extends CreditsScreenBase implements TransitionOut,
TransitionIn {
	public final CreditsLayout headingGroup;
	/**
	 * Labels from LicenseFactory.createLabels, drawn on each frame after the overlay transform.
	 */
	private final Decoration[] licenseItems;

	public LicensesScreen(StateTransition screens, SelectionTool selection,
			InputDispatcher input, GameContext game, ButtonGroup buttonGroup,
			StarPair stars, CreditsLayout headingGroup, Decoration[] licenseItems) {
		super(screens, selection, input, game, buttonGroup, stars);
		this.headingGroup = headingGroup;
		this.licenseItems = licenseItems;
	}

	@Override
	protected final TransitionResult onBack() {
		// A back press takes the same path as the close button, so its analytics and sounds match.
		return onAction(CreditsAction.CLOSE);
	}

	@Override
	protected final TransitionResult onAction(Easing action) {
		TransitionResult result;
		if (action == CreditsAction.CLOSE) {
			((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_LICENSES_CLOSE, (Bundle) null);
			((GameContext) context).sound.playOnce(SoundEvent.button_up);
			((GameContext) context).sound.playOnce(SoundEvent.transition_menu_out);

			// Chains this screen out and transition.enter in over 0.35f; transition.enter must
			// also implement TransitionOut, or the cast throws ClassCastException.
			result = ChainedTransition.chainInOutTimed(this, (TransitionOut) transition.enter, 0.35f);
		} else {
			if (action instanceof LicenseSelection) {
				((GameContext) context).sound.playOnce(SoundEvent.button_up);
				LicenseInfo selection = ((LicenseSelection)action).license;
				Bundle params = new Bundle();
				// The license name is lowercased before logging, matching the lowercased labels.
				params.putString(Analytics.THIRD_PARTY_KEY.value, selection.name.toLowerCase());
				((GameContext) context).analytics.logEvent(AnalyticsEvent.NAV_LICENSES_SELECT, params);
				((GameContext) context).uiViewport.showLicense(selection);
			} else if (action == CreditsAction.OTHER_LICENSES) {
				((GameContext) context).sound.playOnce(SoundEvent.button_up);
				((GameContext) context).uiViewport.showOtherLicenses();
			}

			// Every non-close action reaches the base class handling, including one that matches
			// neither branch above.
			result = super.onAction(action);
		}
		return result;
	}

	@Override
	protected final void render(SpriteDrawer drawer, StateHandler state) {
		headingGroup.draw(drawer);

		// Buttons are re-enabled on every frame this screen renders.
		buttons.setEnabled(true);
		world.updateAll(drawer);
		overlay.applyTransform(drawer);

		// Labels are drawn after overlay.applyTransform, while the heading is drawn before it.
		for (int i = 0; i < licenseItems.length; i++) {
			licenseItems[i].draw(drawer);
		}
	}

	@Override public final void applyOut(StateHandler state, float percent) {
		headingGroup.fadeIn(percent);
	}

	@Override public final void applyIn(StateHandler state, float percent) {
		// The incoming percent is rescaled into fadeOutRange; with a range of 0.5 to 1 and the
		// usual inverse lerp, 0.75 becomes 0.5.
		percent = MathUtil.inverseLerpRange(percent, MenuTimings.licenses.fadeOutRange);
		headingGroup.fadeOut(percent);
	}
}
