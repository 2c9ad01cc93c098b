/*
 * A dialog state that turns each button answer into a result: createState decides, and a null
 * answer chains back to the state beneath over CLOSE_TIME. The panel moves with the transition
 * progress, in through applyOut and away through applyIn, and rendering draws only the dialog.
 */
package com.talrilia.dunder2d.transition2;

import com.talrilia.dunder2d.dialog.SceneContext;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.GameContext;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.tool.Tool;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;

/**
 * A dialog shown over the state beneath it (transition.exit). Opened with
 * {@code ChainedTransition.chainOut(beneath, dialog, t)}, it slides in; a button's answer goes to
 * createState, and when that returns null the dialog slides away again and the state beneath takes
 * over. Back answers NEGATIVE.
 */
public abstract class TransitionState<StatesType, ContextType extends GameContext>
        extends StatefulController<StatesType, ContextType> implements TransitionOut, TransitionIn {

    private static final float CLOSE_TIME = 0.35f;

    private final SceneContext dialog;

    protected TransitionState(StateTransition transition, Tool clock, InputDispatcher world, ContextType context,
                              SceneContext dialog) {
        super(transition, clock, world, context);
        this.dialog = dialog;
    }

    /**
     * Handles a button's answer: a result to leave the dialog by, or null to close it.
     */
    protected abstract TransitionResult createState(Easing action);

    @Override
    protected final TransitionResult onAction(Easing input) {
        final TransitionResult result = createState(input);
        // A null answer is replaced by a transition from this dialog back into transition.exit.
        return result != null ? result : ChainedTransition.chainIn(this, transition.exit, CLOSE_TIME);
    }

    @Override
    protected final TransitionResult onBack() {
        // Back takes the same path as the left button, so createState cannot tell the two apart.
        return onAction(Direction.NEGATIVE);
    }

    public final Outline getPanel() {
        return dialog.scene;
    }

    @Override
    protected final void render(SpriteDrawer renderer, StateHandler origin) {
        // The origin handler is not used; only the dialog is drawn.
        dialog.draw(renderer);
    }

    /**
     * The dialog slides in while it is entered.
     */
    @Override
    public void applyOut(StateHandler previous, float progress) {
        // Entering maps to fadeIn and leaving, in applyIn, to fadeOut; both pass the progress on
        // unchanged.
        dialog.fadeIn(progress);
    }

    /**
     * The dialog slides away while the state beneath comes back.
     */
    @Override
    public void applyIn(StateHandler next, float progress) {
        dialog.fadeOut(progress);
    }
}
