/*
 * Turns tap and drag input, delivered through the shared TargetInfo, into a destination for the
 * player's snake head, and draws its markers. update runs once per frame: it takes new input,
 * follows a moving snapped target, detects arrival, sets the head's scale from the remaining
 * distance and plays the tap and arrival sounds. onEvent draws the snap sprite and the overlay.
 * Snapping input checks the items, then the open exit, and otherwise lands on the ground. A
 * reached non-snapping point is kept as lastDestination and picked up again once the head drifts
 * away from it.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.dunder2d.util2.Geometry;
import com.talrilia.dunder2d.interpolation.Completion;
import com.talrilia.dunder2d.scaling.scale.Scalable;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.level.scene.LevelScene;
import com.talrilia.snake.collision.Overlap;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.style.game.hud.DestinationStyle;

/**
 * Tracks the destination of the snake head:
 * <ul>
 * <li> Keeps a destination that was reached so it can be picked up again
 * <li> Snaps to edibles and exits
 * </ul>
 */
public final class DestinationController implements Listener, Completion {

  private final SnakeHeadPlayer snake;
  private final ItemListener itemListener;
  /**
   * Empty when the level has no exit. exits.value is read only in SNAPPED_TO_EXIT, which
   * setDestination sets only when an exit is present.
   */
  private final Maybe<PowerupController> exits;
  public final GameContext context;

  /** Notes about the latest target input */
  public final TargetInfo scan;

  private final Color texture;
  /**
   * Scale factor of the snap sprite in onEvent; invoke resets it at the start of every update.
   */
  private final FloatTween timer;
  private final Scalable animation;
  private final TargetMarker overlay;
  /** Base size of the exit marker */
  public final float reach;
  /** The current destination */
  public final AbsVector destination;
  /** The previous destination. Modified only while lost. */
  private final AbsVector lastDestination;
  /** The edible or powerup underneath the current destination, if any */
  private ChainBody currentEdible;
  /** Whether the lost destination was picked up again this frame */
  private boolean reattached;
  /** Whether the destination was snapped this frame */
  public boolean justSnapped;

  public enum DestinationStatus {
    /** No destination has been set yet */
    BEFORE,
    /** Following a destination that does not snap */
    MOVING,
    /** A non-snapping destination was reached and is kept */
    MOVING_LOST,
    /**
     * A snapping input that hit neither an item nor the open exit.
     */
    GROUND,
    /**
     * A snapping input on an item; the destination follows that item each frame.
     */
    SNAPPED_TO_EDIBLE,
    /**
     * A snapping input inside the open exit's region; the destination follows the exit view each
     * frame.
     */
    SNAPPED_TO_EXIT,
    /** No active destination */
    NO_DESTINATION
  }

  public DestinationStatus status;

  public DestinationController(
    SnakeHeadPlayer snake, ItemListener itemListener, Maybe<PowerupController> exits,
    Color texture, FloatTween timer, Scalable animation,
    TargetMarker overlay, float reach, AbsVector destination, GameContext context) {
    this.snake = snake;
    this.itemListener = itemListener;
    this.exits = exits;
    this.texture = texture;
    this.timer = timer;
    this.animation = animation;
    this.overlay = overlay;
    this.reach = reach;
    this.destination = destination;
    this.context = context;
    this.scan = new TargetInfo();
    this.lastDestination = AbsVector.zero();
    this.status = DestinationStatus.BEFORE;
  }

  /**
   * Checks whether movement should take place and possibly snaps to the current tap location.
   * @param delta Elapsed time since the last game tick
   */
  public void update(final LevelScene.Phase phase, final float delta) {
    // The reset runs first, then the per-frame flags are cleared, so hasDestination and
    // justSnapped describe only this frame.
    invoke();
    reattached = false;

    justSnapped = false;

    if (!phase.paused) {
      // Outside MOVING_LOST, each valid input replaces the destination directly.
      if (status != DestinationStatus.MOVING_LOST) {
        if (scan.valid) {
          setDestination(scan.targetX, scan.targetY);
        }
      } else {
        // While lost, new input only moves the kept point. It becomes the destination again once
        // the head is more than 0.2 away from it; the kept point is then cleared to (0, 0) and
        // reattached is set.
        if (scan.valid) {
          lastDestination.set(scan.targetX, scan.targetY);
        }
        Vec2 head = snake.getPosition();
        if (Geometry.distance(lastDestination.posX, lastDestination.posY, head.getX(), head.getY()) > 0.2f) {
          setDestination(lastDestination.posX, lastDestination.posY);
          lastDestination.posX = 0f;
          lastDestination.posY = 0f;
          reattached = true;
        } else if (scan.canSnap) {
          status = DestinationStatus.NO_DESTINATION;
        }
      }

      // Snapped targets can move, so the destination is copied from them every frame before the
      // arrival test.
      if (status == DestinationStatus.SNAPPED_TO_EDIBLE) {
        destination.copyFrom(currentEdible.getPosition());
      } else if (status == DestinationStatus.SNAPPED_TO_EXIT) {
        destination.copyFrom(exits.value.view.getPosition());
      }

      if (isSnapped()) {
        // Arrival range is the head's height, plus the item's width for an item; the ground uses
        // the height alone, and the exit is tested with a range of zero. isSnapped limits the
        // status to these three cases.
        float overlapRange = snake.getHeight();
        switch (status) {
          case SNAPPED_TO_EDIBLE:
            overlapRange += currentEdible.getWidth();
            break;
          case SNAPPED_TO_EXIT:
            overlapRange = 0.0f;
            break;
          case GROUND:
            break;
          default:
            throw new IllegalStateException("Unable to perform calculation for state: " + status);
        }
        if (Overlap.isWithin(snake.getPosition(), destination, overlapRange)) {
          status = DestinationStatus.NO_DESTINATION;
          onArrive();
        }
      } else if (status == DestinationStatus.MOVING) {
        // A non-snapping point reached within the head's height is kept as lastDestination, and
        // the status becomes MOVING_LOST so later drift can reattach to it.
        if (Overlap.isWithin(snake.getPosition(), destination, snake.getHeight())) {
          status = DestinationStatus.MOVING_LOST;
          lastDestination.copyFrom(destination);
          onArrive();
        }
      }

      if (isActive()) {
        float pct;
        // Head scale is 1 for the exit. Otherwise the distance is normalised by the range for the
        // status and shaped by its curve, with MOVING and the snapped states using separate style
        // settings. Inactive states use 0.10.
        if (status == DestinationStatus.SNAPPED_TO_EXIT) {
          pct = 1.00f;
        } else {
          float distance = Geometry.distance(snake.getPosition(), destination);
          Range rangefrom = status == DestinationStatus.MOVING
            ? DestinationStyle.movingRange : DestinationStyle.snappedRange;
          pct = (status == DestinationStatus.MOVING
            ? DestinationStyle.movingCurve : DestinationStyle.snappedCurve)
            .lerp(rangefrom.unlerp(distance));
        }
        snake.scale = pct;
      } else {
        snake.scale = 0.10f;
      }

      // first_tap plays on a frame with a new reached input or a reattachment.
      if (hasDestination()) {
        context.sound.playOnce(SoundEvent.first_tap);
      }
    } else {
      // While paused, an active destination triggers the overlay and is then dropped.
      if (isActive()) {
        overlay.trigger(destination);
      }
      status = DestinationStatus.NO_DESTINATION;
    }

    // Animations advance even while paused; the snap pop advances only while snapped and started.
    if (isSnapped() && animation.isStarted()) {
      animation.update(delta);
    }
    if (overlay.scaling.isStarted()) {
      overlay.scaling.update(delta);
      overlay.colorAnimator.update(delta);
    }
  }

  public boolean hasDestination() {
    return scan.reached || reattached; // Either it's a new one or we just re-attached
  }

  private void setDestination(final float x, final float y) {
    destination.set(x, y);
    // Only snapping input searches for a target; non-snapping input just moves toward the point as
    // MOVING.
    if (scan.canSnap) {
      // Check if we've landed underneath an active item
      currentEdible = null;
      // The first item whose largestSide() is true and that lies within its width plus 0.06 of the
      // point wins, so list order decides between overlapping items.
      GrowList<ChainBody> list = itemListener.getItemPool();
      for (int i = 0; i < list.size; i++) {
        ChainBody edible = list.items[i];
        if (edible.largestSide()) {
          Vec2 point = edible.getPosition();
          if (Overlap.isWithinRadius(destination.posX, destination.posY, point.getX(),
            point.getY(), edible.getWidth() + 0.06f)) {
            currentEdible = edible;
            break;
          }
        }
      }

      if (currentEdible != null) {
        itemListener.markTargeted(currentEdible);
        status = DestinationStatus.SNAPPED_TO_EDIBLE;
        justSnapped = true;
      } else {
        // Without an item, the exit snaps only when it is present, active and its view region
        // contains the point.
        boolean atExit =
          exits.isPresent()
            && exits.value.isActive()
            && exits.value.view.region.contains(destination);
        if (atExit) {
          PowerupController exit = exits.value;
          if (exit.body != null) {
            exit.body.largestSide();
          }
          status = DestinationStatus.SNAPPED_TO_EXIT;
          justSnapped = true;
        } else {
          status = DestinationStatus.GROUND;
        }
      }
      // Each snapping input restarts the pop animation and plays the ground or snap sound.
      animation.reset();

      SoundEvent sound =
        status == DestinationStatus.GROUND
          ? SoundEvent.destination_ground
          : SoundEvent.destination_snap;
      context.sound.playOnce(sound);
    } else {
      status = DestinationStatus.MOVING;
    }
  }

  /** Whether the destination is on the ground or snapped to an edible or an exit. */
  private boolean isSnapped() {
    return
      status == DestinationStatus.GROUND
        || status == DestinationStatus.SNAPPED_TO_EDIBLE
        || status == DestinationStatus.SNAPPED_TO_EXIT;
  }

  private void onArrive() {
    context.sound.playOnce(SoundEvent.destination_reached);
    overlay.trigger(destination);
  }

  /**
   * MOVING_LOST, BEFORE and NO_DESTINATION count as inactive.
   */
  public boolean isActive() {
    return status == DestinationStatus.MOVING || isSnapped();
  }

  @Override
  public void invoke() {
    // Called at the start of every update, so the timer restarts each frame.
    timer.reset();
    overlay.invoke();
  }

  @Override
  public void onEvent(SpriteDrawer sb) {
    if (isActive()) {
      if (status == DestinationStatus.SNAPPED_TO_EDIBLE
        || status == DestinationStatus.SNAPPED_TO_EXIT) {
        float size;
        if (status == DestinationStatus.SNAPPED_TO_EDIBLE) {
          // Sprite size scales with the target and the pop timer: an item 0.1 wide at timer 1
          // draws 0.185, and an exit with reach 0.5 draws 0.65.
          size = 1.850f * currentEdible.getWidth() * timer.current;
        } else if (status == DestinationStatus.SNAPPED_TO_EXIT) {
          size = 1.300f * reach * timer.current;
        } else {
          throw new IllegalStateException("Unable to perform calculation for state: " + status);
        }
        SpriteId id;
        if (status == DestinationStatus.SNAPPED_TO_EDIBLE) {
          id =
            currentEdible.shared == PowerupType.food
              ? SpriteId.destination_food
              : SpriteId.destination_powerup;
        } else if (status == DestinationStatus.SNAPPED_TO_EXIT) {
          id = SpriteId.destination_food;
        } else {
          throw new IllegalStateException("Unable to make determination for state: " + status);
        }
        sb.drawTintedRegion(destination.posX,
          destination.posY,
          0.9999f,
          size,
          id,
          texture);
      }
    }

    // The overlay is drawn every call, even without an active destination.
    overlay.onEvent(sb);
  }

  /** Whether the destination is on the ground. */
  public boolean isGround() {
    return this.status == DestinationStatus.GROUND;
  }
}
