/*
 * Turns a buffer of touch samples into press, move and release calls on the input receiver under
 * the pointer. step first scans the whole buffer for cancel or interrupt markers. Once a DOWN
 * sample has been seen, it replays the samples in order through selectAt, evaluate and deselectAt,
 * which share the dispatcher's PointerBinding as their state. A press picks a primary receiver and
 * possibly a secondary one, a move may hand control to the secondary, and a release takes the
 * primary's easing target and clears the binding. The returned ToolResult is one reused instance
 * that the next step overwrites.
 */
package com.talrilia.dunder2d.tool;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.input.gesture.PointerBinding;
import com.talrilia.dunder2d.input.touch.TouchPhase;
import com.talrilia.dunder2d.input.touch.TouchSample;
import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;
import com.talrilia.dunder2d.input.tracking.PointerGroup;
import com.talrilia.dunder2d.input.tracking.TrackingController;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.swipe.ControllerSet;
import com.talrilia.dunder2d.swipe.HandlerSet;
import com.talrilia.dunder2d.swipe.SwipeController;
import com.talrilia.dunder2d.swipe.SwipeHandler;

public final class SelectionTool implements Tool {

  private final InputDispatcher world;

  /**
   * idleResult stays empty (kind 0, no target) and serves as the reset value; outResult is the
   * object returned on each pass through the samples, so callers must read it before calling step
   * again.
   */
  private final ToolResult idleResult;
  private final ToolResult outResult;
  /**
   * Becomes true at the first DOWN sample and is cleared only by reset.
   */
  private boolean started;

  public SelectionTool(InputDispatcher world) {
    this.world = world;
    
    this.idleResult = ToolResult.empty();
    this.outResult = ToolResult.empty();
    this.started = false;
  }
  @Override
  public final void reset() {
    started = false;
  }

  @Override
  public final ToolResult step(TouchSampleBuffer buffer) {
    // A cancel or interrupt sample ends the step at once, wherever it sits in the buffer: no other
    // sample in the batch is dispatched, and the binding and started are left unchanged.
    for (int i = 0; i < buffer.count; i++) {
      int pointerId = buffer.samples[i].pointerId;
      if (pointerId == TouchPhase.CANCEL) {
        return emit(ToolResult.FIRST_RESULT);
      }

      if (pointerId == TouchPhase.INTERRUPT) {
        return emit(ToolResult.SECOND_RESULT);
      }
    }

    // Samples are ignored until the first press arrives.
    if (!started) {
      // Processing begins at the first DOWN sample, which drops earlier moves or releases that
      // have no press to belong to.
      for (int i = 0; i < buffer.count; i++) {
        if (buffer.samples[i].pointerId == TouchPhase.DOWN) {
          started = true;
          return runFrom(buffer, i);
        }
      }
      return idleResult;
    }
    
    return runFrom(buffer, 0);
  }

  @Override
  public final float scale(float position) {
    // Positions pass through unchanged.
    return position;
  }

  private ToolResult emit(ToolResult result) {
    // Copies into outResult so the shared FIRST_RESULT and SECOND_RESULT objects are never
    // returned, and a caller cannot change them through the result.
    outResult.copyFrom(result);
    return outResult;
  }

  private ToolResult runFrom(TouchSampleBuffer buffer, int start) {
    // Resetting to idle first leaves kind 0 and target null unless an UP sample in this batch sets
    // target; with several UPs the last one wins.
    outResult.copyFrom(idleResult);

    for (int i = start; i < buffer.count; i++) {
      TouchSample sample = buffer.samples[i];
      long t = sample.timestamp;
      AbsVector p = sample.position;
      int phase = sample.pointerId;

      // Samples run in buffer order, so a DOWN, a MOVE and an UP in one batch act as a full press,
      // drag and release.
      if (phase == TouchPhase.DOWN) {
        selectAt(p, t);
      } else if (phase == TouchPhase.MOVE) {
        evaluate(p, t);
      } else if (phase == TouchPhase.UP) {
        outResult.target = deselectAt(p, t);
      }
    }

    return outResult;
  }

  // Picks the primary receiver (and an optional secondary one that may take over) for a press.
  private void selectAt(AbsVector p, long t) {
    ActionSet actionSet = world.pointers;
    ActionController action = null;
    // Scans the actions from last to first, so when several repeating, active actions contain the
    // point, the last one in the array is chosen.
    for (int i = actionSet.actions.length - 1; i >= 0; i--) {
      ActionController candidate = actionSet.actions[i];
      if (candidate.repeating && candidate.active && candidate.region.contains(p)) {
        action = actionSet.actions[i];
        break;
      }
    }
    // The sound needs ready, but an action that is not ready can still become the primary
    // receiver.
    if (action != null && action.ready) {
      world.sound.playOnce(world.environment);
    }

    HandlerSet handlerSet = world.sensors;
    SwipeHandler handler = null;
    // Handlers, controllers and trackers are each scanned front to back, and the first whose area
    // contains the point is taken.
    for (int i = 0; i < handlerSet.handlers.length; i++) {
      if (handlerSet.handlers[i].view.contains(p)) {
        handler = handlerSet.handlers[i];
        break;
      }
    }

    ControllerSet controllerSet = world.controllers;
    SwipeController swipe = null;
    for (int i = 0; i < controllerSet.controllers.length; i++) {
      if (controllerSet.controllers[i].view.contains(p)) {
        swipe = controllerSet.controllers[i];
        break;
      }
    }

    PointerGroup pointerGroup = world.targets;
    TrackingController tracker = null;
    for (int i = 0; i < pointerGroup.trackers.length; i++) {
      if (pointerGroup.trackers[i].bounds.contains(p)) {
        tracker = pointerGroup.trackers[i];
        break;
      }
    }

    PointerBinding binding = world.binding;
    // Priority: an EXCLUSIVE swipe controller takes the press alone; otherwise an action becomes
    // primary, with tracker, handler or swipe as secondary in that order; with no action, the
    // first found of tracker, handler or swipe is primary and there is no secondary.
    binding.clear();
    if (swipe != null && swipe.mode == SwipeController.Mode.EXCLUSIVE) {
      binding.primary = swipe;
    } else if (action != null) {
      binding.primary = action;
      if (tracker != null) {
        binding.secondary = tracker;
      } else if (handler != null) {
        binding.secondary = handler;
      } else if (swipe != null) {
        binding.secondary = swipe;
      }
    } else if (tracker != null) {
      binding.primary = tracker;
    } else if (handler != null) {
      binding.primary = handler;
    } else if (swipe != null) {
      binding.primary = swipe;
    }
    // The primary gets press with the position and time, while the secondary only gets start with
    // the position.
    if (binding.primary != null) {
      binding.primary.press(p, t);
    }
    if (binding.secondary != null) {
      binding.secondary.start(p);
    }
  }

  // Lets the secondary receiver take over once it wants control, else moves the primary one.
  private void evaluate(AbsVector p, long t) {
    PointerBinding binding = world.binding;
    if (binding.secondary != null) {
      binding.secondary.update(p);
      // A secondary is set only together with a primary, so primary is non-null here; the old
      // primary is reset before the new one is pressed, and this move is not also passed to the
      // new primary's move.
      if (binding.secondary.consumeTrigger()) {
        binding.primary.reset();
        binding.primary = binding.secondary;
        binding.secondary = null;
        binding.primary.press(p, t);
        return;
      }
    }
    if (binding.primary != null) {
      binding.primary.move(p, t);
    }
  }

  private Easing deselectAt(AbsVector p, long t) {
    PointerBinding binding = world.binding;
    // Returns null when nothing was bound under the press; clear runs in both cases, so the next
    // press starts with an empty binding.
    Easing target = binding.primary != null ? binding.primary.release(p, t) : null;
    binding.clear();
    return target;
  }
}
