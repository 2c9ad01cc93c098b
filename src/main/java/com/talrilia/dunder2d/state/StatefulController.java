/*
 * Base for a game state that turns each frame's touches into a TransitionResult. resolve first
 * marks the state inactive when it is the origin and resolves the transition's enter handler with
 * no touches. It then clears pointer tracking, steps the clock, scales delta, and advances
 * actions, handlers and released swipe flings. Only as origin does it then hand buffered input,
 * back, second or a clock target to the subclass hooks. Drawing issues the transition's exit
 * handler before this state's own render.
 */
package com.talrilia.dunder2d.state;

import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.swipe.ControllerSet;
import com.talrilia.dunder2d.swipe.HandlerSet;
import com.talrilia.dunder2d.swipe.SwipeController;
import com.talrilia.dunder2d.tool.Tool;
import com.talrilia.dunder2d.tool.ToolResult;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.input.tracking.PointerGroup;
import com.talrilia.dunder2d.input.tracking.PointerState;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.util.Slot;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.transition.TransitionResult;

/**
 * Base state holding a StatesType, with update, rendering and transition logic.
 */
public abstract class StatefulController<StatesType, ContextType extends GameContext> implements StateHandler {
    public final ContextType context;

    /**
     * Starts true and is cleared by deactivate, which resolve calls the first time this state is
     * the origin.
     */
    protected boolean active;
    protected StateTransition transition;
    protected final InputDispatcher world;
    private final Tool clock;
    protected StatesType state;

    /**
     * Holds a single input, so a later queueInput overwrites an earlier one before reset moves it.
     */
    private Slot<Easing> queuedInput;
    /**
     * Used in place of the clock result on the next resolve where this state is the origin.
     */
    private Slot<Easing> bufferedInput;

    protected StatefulController(StateTransition transition, Tool clock, InputDispatcher world, ContextType context) {
        this.transition = transition;
        this.clock = clock;
        this.world = world;
        this.context = context;

        active = true;
        queuedInput = new Slot<>();
        bufferedInput = new Slot<>();
    }

    public void setState(StatesType type) {
        state = type;
    }

    @Override
    public final void onEvent(SpriteDrawer renderer) {
        draw(renderer, this);
    }

    /**
     * Resets the clock and stops the looping sounds.
     */
    @Override
    public void onEnter() {
        clock.reset();
        context.sound.stopAllLooping();
    }

    public void deactivate() {
        active = false;
    }

    /**
     * Moves queued input into the buffer handled on the next update.
     */
    @Override
    public void reset() {
        if(queuedInput.isFilled()) {
            // Only a filled queue is moved, so a reset with nothing queued leaves any buffered
            // input in place.
            bufferedInput.value = queuedInput.take();
        }
    }

    public final void queueInput(Easing input) {
        queuedInput.value = input;
    }

    @Override
    public final void update(TouchSampleBuffer state, float delta) {
        // Passing this as the origin lets the input dispatch in resolve run.
        resolve(state, delta, this);
    }

    @Override
    public final TransitionResult resolve(TouchSampleBuffer state, float delta, StateHandler origin) {
        if(active && origin == this) {
            deactivate();
        }

        if(transition.enter != null) {
            // The enter handler advances with no touches and the same origin. Unless it is that
            // origin itself, it skips its own dispatch.
            transition.enter.resolve(TouchSampleBuffer.EMPTY, delta, origin);
        }

        // clear pointer tracking
        PointerGroup targeter = world.targets;
        // Every tracker's position and flags are zeroed on each resolve, whether or not this state
        // is the origin.
        for(int i = 0; i < targeter.trackers.length; i++) {
            PointerState pointerState = targeter.trackers[i].state;
            pointerState.posX = 0f;
            pointerState.posY = 0f;
            pointerState.flags = 0;
        }

        ToolResult result = clock.step(state);
        // The scaled delta drives the actions, handlers and flings below and is also passed to the
        // update hook.
        float actualDelta = clock.scale(delta);

        ActionSet manager = world.pointers;
        for(int i = 0; i < manager.actions.length; i++) {
            manager.actions[i].action.setSpeed(actualDelta);
        }

        HandlerSet hset = world.sensors;
        for(int i = 0; i < hset.handlers.length; i++) {
            hset.handlers[i].controller.advance(actualDelta);
        }

        ControllerSet cset = world.controllers;
        for(int i = 0; i < cset.controllers.length; i++) {
            SwipeController controller = cset.controllers[i];
            // Released controllers coast and slow down by maxDistance per unit of scaled time.
            // Example: velocity -5, maxDistance 2 and actualDelta 0.5 give a move of -2.5 and a
            // decel of 1. The speed becomes 4, and the sign is kept, giving -4.
            if(controller.state == SwipeController.SwipeState.RELEASED) {
                // update position
                controller.moveBy(controller.flingVelocity * actualDelta);

                // update velocity
                float decel = controller.maxDistance * actualDelta;
                float newVel = Math.abs(controller.flingVelocity) - decel;

                // stop if passed limits or slowed down to rest, else keep the direction
                if(controller.isAtLimit(controller.axis.getCoordinate(controller.position)) || newVel <= 0f) {
                    // A stopped controller returns to DOWN with zero velocity. The limit test uses
                    // the position after this frame's move.
                    controller.state = SwipeController.SwipeState.DOWN;
                    newVel = 0f;
                } else if(controller.flingVelocity < 0f) {
                    newVel = -newVel;
                }

                controller.flingVelocity = newVel;
            }
        }

        TransitionResult transitionResult = null;
        if(origin == this) {
            // The branch order sets the priority: buffered input, then FIRST, then SECOND, then a
            // target. At most one hook runs per frame.
            if(bufferedInput.isFilled()) {
                transitionResult = onAction(bufferedInput.take());
            } else if(result.kind == ToolResult.Kind.FIRST) {
                // The world is reset before back and second, but not before onAction.
                world.resetAll();
                transitionResult = onBack();
            } else if(result.kind == ToolResult.Kind.SECOND) {
                world.resetAll();
                transitionResult = onSecond();
            } else if(result.target != null) {
                transitionResult = onAction(result.target);
            }
        }

        return update(transitionResult, actualDelta, origin);
    }

    /**
     * Hook for subclasses. The default returns the chosen result unchanged, including null.
     */
    protected TransitionResult update(TransitionResult result, float delta, StateHandler origin) {
        return result;
    }

    protected abstract TransitionResult onAction(Easing input);

    protected abstract TransitionResult onBack();

    /**
     * By default, no transition is requested.
     */
    public TransitionResult onSecond() {
        return null;
    }

    @Override
    public void onResult(AdType type, String network, int error) {

    }

    @Override
    public void tick(float delta) {

    }

    @Override
    public final void draw(SpriteDrawer renderer, StateHandler origin) {
        // The exit handler is drawn first, so this state's render is issued after it.
        if(transition.exit != null) {
            transition.exit.draw(renderer, origin);
        }

        render(renderer, origin);
    }

    protected abstract void render(SpriteDrawer renderer, StateHandler origin);
}
