/*
 * A game state that waits while an ad is offered and then moves on. show builds the transition
 * from target and stores the handler that receives ad results, the ad type, the unit id and the
 * state to go to. onEnter asks the context's ad listener for that type and unit. update returns
 * null until an IS_NOT_LOADED result has arrived, and from then on returns nextState on every
 * frame.
 */
package com.talrilia.dunder2d.ads.service;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.GameContext;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;

public final class AdStateMachine<StatesType, ContextType extends GameContext> extends StatefulController<StatesType, ContextType> implements TransitionOut {

	private StateHandler service;
	private AdType type;
	private String unitId;
	private TransitionResult nextState;
	private boolean shown;

	public AdStateMachine(StateTransition streamTest, SelectionTool selectionTool, InputDispatcher inputDispatcher, ContextType context) {
		super(streamTest, selectionTool, inputDispatcher, context);
	}

	public void show(
		StateHandler target,
		StateHandler service,
		AdType type,
		String unitId,
		TransitionResult nextState) {
		this.transition = StateTransition.enterAndExit(target);
		this.service = service;
		this.type = type;
		this.unitId = unitId;
		this.nextState = nextState;
		// Cleared on each show, so a reused machine waits again instead of leaving at once.
		this.shown = false;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		context.adListener.onStatus(type, unitId);
	}

	@Override
	public void onResult(AdType type, String unitId, int result) {
		service.onResult(type, unitId, result);
		// Only IS_NOT_LOADED ends the wait. REWARDED and other codes still reach service but keep
		// the machine in place.
		if (result == AdResult.IS_NOT_LOADED) {
			shown = true;
		}
	}

	@Override
	protected TransitionResult update(TransitionResult currentState, float delta, StateHandler endEvent) {
		return shown ? nextState : null;
	}

	@Override protected TransitionResult onAction(Easing currentState) { return null; }

	@Override protected TransitionResult onBack() { return null; }

	@Override protected void render(SpriteDrawer drawer, StateHandler state) { /* do nothing */ }

	@Override public void applyOut(StateHandler state, float delta) { /* do nothing */ }
}
