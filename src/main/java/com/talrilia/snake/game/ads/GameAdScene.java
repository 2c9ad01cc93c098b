/*
 * Runs the ad pause: a progress bar fills as the scene updates, and once it is full an
 * interstitial is shown through the navigator, which then chains back to the game-over screen. A
 * no-ads purchase pauses the bar. The purchase's success callback sets rewardPending, and the next
 * update turns that into a reward sound, a refreshed game-over screen and a direct transition to
 * it. The bar's state field is shared by update, onAction and the purchase callbacks, and reset
 * must set it to IDLE before the bar can fill.
 */
package com.talrilia.snake.game.ads;

import com.talrilia.dunder2d.ads.service.AdType;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.billing.PendingPurchase;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.transition2.Direction;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StatefulController;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.gameover.GameOverScreen;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.game.scene.SceneContext;
import com.talrilia.snake.theme.Unlockable;
import com.talrilia.snake.theme.Styles.Visuals;

public final class GameAdScene extends StatefulController<SceneContext, GameContext> implements TransitionOut, TransitionIn {

  private final DecorationSet overlay;
  private final Vec2Pair fadeInSprite;
  private final Vec2Pair fadeOutSprite;
  public final Outline backdrop;
  public final ProgressBar progressBar;

  /**
   * Set by the purchase success callback, then read and cleared by update, so the reward is
   * handled once, inside the scene's own update.
   */
  public boolean rewardPending;

  public GameAdScene(StateTransition transition, SelectionTool selector, InputDispatcher input, GameContext assets, Outline backdrop, Vec2Pair fadeIn, Vec2Pair fadeOut, DecorationSet overlay, ProgressBar progress) {
    super(transition, selector, input, assets);
    this.backdrop = backdrop;
    this.fadeInSprite = fadeIn;
    this.fadeOutSprite = fadeOut;
    this.overlay = overlay;
    this.progressBar = progress;
  }

  @Override
  public final void reset() {
    // ProgressBar starts in ACTIVE, so without this the bar never fills; elapsed is not cleared
    // here.
    progressBar.state = ProgressBar.State.IDLE;
  }

  @Override
  protected final TransitionResult onBack() {
    // Back is treated as an action; since onAction always returns null, this yields no transition
    // of its own.
    return onAction(Direction.NEGATIVE);
  }

  @Override
  protected final TransitionResult update(TransitionResult transitionState, float deltaTime, StateHandler handler) {
    if (rewardPending) {
      rewardPending = false;
      context.sound.playOnce(SoundEvent.reward);
      final GameOverScreen hud = state.hud;
      hud.setMagnetsVisible(false);
      hud.refreshButtons();
      // Called with relative time 1, so the screen starts from the end of its out animation before
      // the chain into it begins.
      hud.applyOut(null, 1f);
      transition = StateTransition.enterAndExit(state.hud);
      transitionState = ChainedTransition.chainIn(this, state.hud, 1f);
    } else {
      // the bar only fills while in the IDLE state; once full the interstitial is shown
      boolean finished = false;
      if (progressBar.state == ProgressBar.State.IDLE) {
        // With duration 4 and frames of about 0.0167 seconds, the bar reaches DONE after roughly
        // 240 updates; while a purchase holds the state at ACTIVE, elapsed stays frozen.
        progressBar.elapsed += deltaTime;
        if (progressBar.elapsed >= progressBar.duration) {
          // Leaving IDLE here means the interstitial is requested only once per fill.
          progressBar.state = ProgressBar.State.DONE;
          finished = true;
        }
      }
      if (finished) {
        // The chain from the navigator to the game-over screen is built first and passed to show
        // together with the interstitial ad type.
        final TransitionResult entry = ChainedTransition.chainOut(state.navigator, state.hud, 1f);
        state.navigator.show(state.scene, this, AdType.INTERSTITIAL, "", entry);
        transitionState = ChainedTransition.chainIn(this, state.navigator, 0.5f);
      }
    }
    return transitionState;
  }

  @Override
  protected final TransitionResult onAction(com.talrilia.dunder2d.geometry.easing.Easing action) {
    // The bar is paused before the purchase starts. Success sets rewardPending, which the next
    // update picks up. Failure sets the state back to IDLE, so the bar resumes from its
    // current elapsed value.
    if (action == SceneAction.NO_ADS) {
      // ACTIVE stops update from advancing the bar while the purchase is in flight.
      progressBar.state = ProgressBar.State.ACTIVE;
      final PendingPurchase purchase = new PendingPurchase(
          Unlockable.NO_ADS,
          new Runnable() { @Override public void run() { rewardPending = true; } },
          new Runnable() { @Override public void run() { progressBar.state = ProgressBar.State.IDLE; } }
      );
      context.levels.purchase(purchase);
    }
    return null;
  }

  @Override
  protected final void render(SpriteDrawer drawer, StateHandler handler) {
    backdrop.draw(drawer);
    overlay.onEvent(drawer);
    progressBar.onEvent(drawer);
    world.updateAll(drawer);
  }

  @Override
  public final void applyIn(StateHandler handler, float relativeTime) {
    backdrop.getPosition().lerpBackward(fadeOutSprite, relativeTime, Easing.sineIn);
  }

  @Override
  public final void applyOut(StateHandler handler, float relativeTime) {
    // relativeTime is rescaled against the board fade range before easing, so the backdrop's
    // motion follows that sub-range rather than the whole transition.
    final float proportion = MathUtil.inverseLerpRange(relativeTime, Visuals.BoardStyle.fadeRange);
    backdrop.getPosition().lerpForward(fadeInSprite, proportion, Easing.sineOut);
  }
}
