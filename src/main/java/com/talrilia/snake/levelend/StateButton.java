package com.talrilia.snake.levelend;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.snake.progress.Currency;

/**
 * A {@link TimedAction} which switches between the decorations of each
 * {@link MagnetState}, depending on whether super magnets are available.
 */
final class StateButton extends TimedAction {

    private final Currency magnets;
    private final Selector<MagnetState, DecorationSet> buttonStates;


    StateButton(Outline buttonFrame, Region buttonShape,
            Currency magnets,
            Selector<MagnetState, DecorationSet> buttonStates)
    {
        super(buttonFrame, buttonFrame,
                buttonShape,
                0.3f);

        this.magnets = magnets;
        this.buttonStates = buttonStates;
    }


    /**
     * The state is picked from the magnet count on every reset, so a change in the count shows
     * only after the next reset.
     */
    @Override
    public final void reset() {
        // Old content is detached before the chosen set is reset and attached.
        this.target.resetAnimation();

        // select the button state
        if (magnets.hasAny()) buttonStates.select(MagnetState.SUPER_MAGNETS_AVAILBLE);
        else buttonStates.select(MagnetState.DEFAULT);

        buttonStates.getCurrent().layout();

        // inject a new drawable
        this.target.setAnimations(buttonStates.getCurrent());
    }
}
